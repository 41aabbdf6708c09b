package obtator.veldaren.plaf;

/**
 * The colors and fonts of the current theme (see ThemeColors).
 */
public class LookAndFeelManager extends ThemeColors {

    protected LookAndFeelManager() {
        super(null);
    }
}
