package obtator.veldaren.plaf;

public class ColorScheme {
}
