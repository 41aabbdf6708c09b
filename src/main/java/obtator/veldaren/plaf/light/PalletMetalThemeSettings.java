package obtator.veldaren.plaf.light;

import obtator.veldaren.plaf.Pallet;
import obtator.veldaren.plaf.ThemeManager;

/**
 * Which pallet the metal theme takes its colors from: the one of the current theme name.
 */
public class PalletMetalThemeSettings {
    private final Pallet pallet;

    public PalletMetalThemeSettings() {
        pallet = ThemeManager.getInstance().getPalette();
    }

    public Pallet getPallet() {
        return pallet;
    }
}
