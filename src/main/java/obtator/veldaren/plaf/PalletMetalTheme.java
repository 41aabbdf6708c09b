/*
 * Adapts a Pallet to Metal's theme slots. The pallet is taken from the settings once, at
 * construction. Each getter asks the pallet again and wraps the answer in a new UI resource.
 */
package obtator.veldaren.plaf;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

import obtator.veldaren.plaf.light.PalletMetalThemeSettings;

/**
 * A metal theme whose colors and fonts come from a pallet.
 */
public class PalletMetalTheme extends DefaultMetalTheme {
    private final Pallet pallet;

    public PalletMetalTheme(PalletMetalThemeSettings settings) {
        pallet = settings.getPallet();
    }

    public String getName() {
        return pallet.getName();
    }

    /**
     * ColorUIResource marks the color as supplied by the look and feel, so a later theme change
     * may replace it.
     */
    private static ColorUIResource c(java.awt.Color color) {
        return new ColorUIResource(color);
    }

    /**
     * The primary slots, from darkest to lightest, map to the accent, the selection background and
     * lighter; the secondary slots map to darkest, darker and background.
     */
    protected ColorUIResource getPrimary1() { return c(pallet.getAccent()); }
    protected ColorUIResource getPrimary2() { return c(pallet.getSelectionBackground()); }
    protected ColorUIResource getPrimary3() { return c(pallet.getLighter()); }
    protected ColorUIResource getSecondary1() { return c(pallet.getDarkest()); }
    protected ColorUIResource getSecondary2() { return c(pallet.getDarker()); }
    protected ColorUIResource getSecondary3() { return c(pallet.getBackground()); }
    /**
     * Metal's black and white slots take the pallet's foreground and content background.
     */
    protected ColorUIResource getBlack() { return c(pallet.getForeground()); }
    protected ColorUIResource getWhite() { return c(pallet.getContentBackground()); }

    public ColorUIResource getSystemTextColor() { return c(pallet.getForeground()); }
    public ColorUIResource getControlTextColor() { return c(pallet.getForeground()); }
    public ColorUIResource getUserTextColor() { return c(pallet.getTextForeground()); }
    public ColorUIResource getMenuForeground() { return c(pallet.getForeground()); }
    public ColorUIResource getWindowTitleForeground() { return c(pallet.getForeground()); }

    public FontUIResource getControlTextFont() { return new FontUIResource(pallet.getFont()); }
    public FontUIResource getSystemTextFont() { return new FontUIResource(pallet.getFont()); }
    public FontUIResource getUserTextFont() { return new FontUIResource(pallet.getFont()); }
    public FontUIResource getMenuTextFont() { return new FontUIResource(pallet.getFont()); }
    /**
     * Window titles use the bold font, and sub text is the regular font at 10 points.
     */
    public FontUIResource getWindowTitleFont() { return new FontUIResource(pallet.getBoldFont()); }
    public FontUIResource getSubTextFont() { return new FontUIResource(pallet.getFont().deriveFont(10f)); }
}
