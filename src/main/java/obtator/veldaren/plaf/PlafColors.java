package obtator.veldaren.plaf;

/**
 * The colors and fonts of the current theme (see ThemeColors).
 */
public class PlafColors extends ThemeColors {

    protected PlafColors() {
        super(null);
    }

    public static ThemeColors current() {
        return getInstance();
    }

    public static ThemeColors getTheme() {
        return getInstance();
    }
}
