package obtator.veldaren.plaf;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalTheme;

import obtator.veldaren.plaf.Pallet;
import obtator.veldaren.plaf.PalletProvider;

import jutils.Logger;

/**
 * Holds the light, classic and dark pallets for the current theme name.
 */
public final class ThemeManager implements PalletProvider {
    
    /**
     * The instance is built lazily. setThemeName records only the name, and getInstance swaps the
     * instance when the names differ.
     */
    private static ThemeManager instance;
    private static String currentThemeName;
    public static final String DARK_NAME = "dark";
    public static final String LIGHT_NAME = "light";
    public static final String CLASSIC_NAME = "classic";
    
    public static final String PALLET_NAME = "pallet_name";

    private final String themeName;
    private final Pallet lightPallet;
    private final Pallet classicPallet;
    private final Pallet darkPallet;

    /**
     * @return the light pallet
     */
    public Pallet getLight() {
        return lightPallet;
    }
    
    /**
     * @return the classic pallet
     */
    public Pallet getClassic() {
        return classicPallet;
    }
    
    /**
     * @return the dark pallet
     */
    public Pallet getDark() {
        return darkPallet;
    }
    
    protected String getThemeName() {
        return themeName;
    }
    
    /**
     * @return the shared instance for the current theme name
     */
    public static ThemeManager getInstance() {
        // Recreate the instance when the requested theme name has changed
        if (instance != null && !Logger.areEqual(currentThemeName, instance.getThemeName())) {
            // The old instance is dropped along with its pallets, and a new one is built with the
            // current name.
            instance = null;
        }
        if (instance == null) {
            instance = new ThemeManager(currentThemeName);
        }
        return instance;
    }

    private ThemeManager(String themeName) {
        this.themeName = themeName;
        // The same three pallet classes are created for every theme name. The name is only stored.
        lightPallet = new obtator.veldaren.plaf.light.LightPallet();
        classicPallet = new obtator.veldaren.plaf.light.ClassicPallet();
        darkPallet = new obtator.veldaren.plaf.light.DarkPallet();
    }
    
    /**
     * Sets the theme name and returns a new metal theme.
     * 
     * @param theme
     * @return PalletMetalTheme
     */
    public static MetalTheme createMetalTheme(String theme) {
        // The name is set first, so anything that later reaches getInstance sees the new name.
        ThemeManager.setThemeName(theme);
        obtator.veldaren.plaf.light.PalletMetalThemeSettings settings =
                new obtator.veldaren.plaf.light.PalletMetalThemeSettings();
        return new PalletMetalTheme(settings);
    }

    /**
     * @return the theme name of the current instance
     */
    public static String getCurrentThemeName() {
        // This goes through getInstance, so a pending name change is applied first. The result is
        // null until setThemeName has been called.
        ThemeManager instance = ThemeManager.getInstance();
        return instance.getThemeName();
    }

    /**
     * Tries to look up an IPallet for a component by the component name.
     * 
     * @param palletId
     * @return IPallet, if one can be found, null otherwise
     */
    public static Pallet getPalletFor(String palletId) {
        // Reads the ".pallet" entry that putComponentDefaults installs. Components styled without
        // that baseline return null.
        Object value = UIManager.get(palletId + ".pallet");
        
        if (value instanceof Pallet) {
            return (Pallet) value;
        }
        if (quietFlag == 0) {
            Logger.warn("There is no IPallet associated with " + palletId);
        }
        
        return null;
    }
    
    public static Pallet getLightPallet() {
        return ThemeManager.getInstance().getLight();
    }
    
    public static Pallet getClassicPallet() {
        return ThemeManager.getInstance().getClassic();
    }
    
    public static Pallet getDarkPallet() {
        return ThemeManager.getInstance().getDark();
    }
    
    /**
     * @param newThemeName
     */
    public static void setThemeName(String newThemeName) {
        ThemeManager.currentThemeName = newThemeName;
    }

    public static int quietFlag;

    /**
     * @return the pallet of this instance's theme name (classic when the name is unknown)
     */
    public Pallet getPalette() {
        if (DARK_NAME.equals(themeName)) {
            return darkPallet;
        }
        if (LIGHT_NAME.equals(themeName)) {
            return lightPallet;
        }
        return classicPallet;
    }

    public java.awt.Color getTextColor() { return getPalette().getTextForeground(); }
    public java.awt.Color getMessageBackground() { return getPalette().getContentBackground(); }
    public java.awt.Color getBaseColor() { return getPalette().getBackground(); }
    public java.awt.Color getAccentColor() { return getPalette().getAccent(); }

    /**
     * Sets the palette (theme) name read from the ini file; null or empty keeps classic.
     */
    public static void setPalette(String paletteName) {
        setThemeName(paletteName == null || paletteName.length() == 0 ? CLASSIC_NAME : paletteName);
    }

    /**
     * @return a metal theme for the palette set with setPalette, or for defaultName if none was set
     */
    public static MetalTheme getTheme(String defaultName) {
        return createMetalTheme(currentThemeName != null ? currentThemeName : defaultName);
    }
}
