package obtator.veldaren.plaf;

public class LoginTheme {
}
