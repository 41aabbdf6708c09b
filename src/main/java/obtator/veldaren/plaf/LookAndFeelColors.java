package obtator.veldaren.plaf;

/**
 * The colors and fonts of the current theme (see ThemeColors).
 */
public class LookAndFeelColors extends ThemeColors {

    protected LookAndFeelColors() {
        super(null);
    }
}
