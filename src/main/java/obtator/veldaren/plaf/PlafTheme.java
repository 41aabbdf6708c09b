package obtator.veldaren.plaf;

/**
 * The colors and fonts of the current theme (see ThemeColors).
 */
public class PlafTheme extends ThemeColors {

    protected PlafTheme() {
        super(null);
    }

    public static ThemeColors current() {
        return getInstance();
    }
}
