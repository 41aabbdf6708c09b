package chart.settings;

/**
 * Index choices of the "compare to index" control.
 */
public class IndexSupport {
    /** True when a real index (not the empty first entry) is selected. */
    public static boolean isDefined(int selectedIndex) {
        return selectedIndex > 0;
    }
}
