package ul.helpers;

/**
 * Checks on user-entered and stored text.
 */
public final class Validations {
    private Validations() {
    }

    /** True for null, "" and text made only of white space. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
