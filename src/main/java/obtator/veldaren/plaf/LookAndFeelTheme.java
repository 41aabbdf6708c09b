package obtator.veldaren.plaf;

public class LookAndFeelTheme {
}
