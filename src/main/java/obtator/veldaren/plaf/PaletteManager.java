package obtator.veldaren.plaf;

/**
 * The name of the color palette in use.
 */
public final class PaletteManager {

    private PaletteManager() {
    }

    public static String getCurrentPaletteName() {
        String name = ThemeManager.getCurrentThemeName();
        return name == null ? ThemeManager.CLASSIC_NAME : name;
    }
}
