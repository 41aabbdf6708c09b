package obtator.veldaren.plaf;

/**
 * Told when the user picks another color palette (classic, dark, light).
 */
public interface ColorPalette {
    void apply(String paletteName);
}
