package ixnorel;

/**
 * Helpers for the request lines typed in the API request panel.
 */
public final class SubmissionUtils {
    private SubmissionUtils() {
    }

    /** The submission with escaped separators ("\_") made plain. */
    public static String decode(String submission) {
        return submission == null ? "" : submission.trim().replace("\\_", "\u0002").replace("\u0002", "_");
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
