/*
 * Holds static string checks and cannot be instantiated. isValid trims first, so "  " fails and "
 * a " passes.
 */
package unnamed;

/**
 * Checks of text values read from config.
 */
public final class StringChecker {

    private StringChecker() {
    }

    /** Whether {@code value} holds text other than white space. */
    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
