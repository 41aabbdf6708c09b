package obtator.veldaren.plaf;

public class ColorPalette {
}
