package obtator.veldaren.plaf;

/**
 * The colors and fonts of the login windows (those of the current theme).
 */
public class LoginTheme extends ThemeColors {

    public LoginTheme() {
        super(null);
    }
}
