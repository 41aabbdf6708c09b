package obtator.veldaren.plaf;

/**
 * The colors and fonts of the current theme (see ThemeColors).
 */
public class ColorScheme extends ThemeColors {

    protected ColorScheme() {
        super(null);
    }
}
