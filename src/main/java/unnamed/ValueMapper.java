package unnamed;

public abstract class ValueMapper {
    public abstract Object transform(Object value);

    @Override
    public String toString() {
        // Produces the simple class name, "@", then the hex identity address.
        return DebugStrings.getClassSimpleName(this) + "@" + DebugStrings.getHexAddress(this);
    }
}
