/*
 * Abstract value-to-value mapper whose toString gives its simple class name, an at sign and its
 * hex address.
 */
package unnamed;

import kotlinx.coroutines.DebugStringsKt;

public abstract class ValueMapper {
    public abstract Object transform(Object value);

    @Override
    public String toString() {
        return DebugStringsKt.getClassSimpleName(this) + "@" + DebugStringsKt.getHexAddress(this);
    }
}
