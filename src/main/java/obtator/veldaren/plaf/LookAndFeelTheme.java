package obtator.veldaren.plaf;

/**
 * The colors and fonts of the current theme (see ThemeColors).
 */
public class LookAndFeelTheme extends ThemeColors {

    protected LookAndFeelTheme() {
        super(null);
    }
}
