package unnamed;

/**
 * Checked exception with only a message; callers must catch or declare it.
 */
public class ParseFailureException extends Exception {
    private static final long serialVersionUID = 1;

    public ParseFailureException(String message) {
        super(message);
    }
}
