/*
 * Decorates another Pallet: each call forwards to it and wraps a plain Color or Font in a
 * ColorUIResource or FontUIResource, leaving null and existing UI resources as they are. Swing
 * treats UI resource values as look-and-feel defaults, so a component given them takes new ones
 * when its UI is updated, while plain values would stay. getName is forwarded unchanged.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

/**
 * A pallet whose colors and fonts are handed out as UI resources, so a later look-and-feel change
 * may replace them.
 */
public class PalletWrapper implements Pallet {
    /**
     * The wrapped pallet; nothing is cached, so each getter reflects its current answer.
     */
    private final Pallet pallet;

    public PalletWrapper(Pallet pallet) {
        this.pallet = pallet;
    }

    private static Color c(Color color) {
        // Returns the same object when it is already a UI resource, so the wrapping never nests;
        // otherwise it builds a new wrapper on every call.
        return color == null || color instanceof ColorUIResource ? color : new ColorUIResource(color);
    }

    /**
     * Follows the same rule as c, for fonts: null and a FontUIResource pass through.
     */
    private static Font f(Font font) {
        return font == null || font instanceof FontUIResource ? font : new FontUIResource(font);
    }

    public String getName() { return pallet.getName(); }
    public Color getBackground() { return c(pallet.getBackground()); }
    public Color getForeground() { return c(pallet.getForeground()); }
    public Color getContentBackground() { return c(pallet.getContentBackground()); }
    public Color getFocusColor() { return c(pallet.getFocusColor()); }
    public Color getAccent() { return c(pallet.getAccent()); }
    public Color getSeparatorColor() { return c(pallet.getSeparatorColor()); }
    public Color getLightest() { return c(pallet.getLightest()); }
    public Color getLighter() { return c(pallet.getLighter()); }
    public Color getDarker() { return c(pallet.getDarker()); }
    public Color getDarkest() { return c(pallet.getDarkest()); }
    public Color getSelectionBackground() { return c(pallet.getSelectionBackground()); }
    public Color getSelectionForeground() { return c(pallet.getSelectionForeground()); }
    public Color getTabLight() { return c(pallet.getTabLight()); }
    public Color getTextForeground() { return c(pallet.getTextForeground()); }
    public Color getTextBackground() { return c(pallet.getTextBackground()); }
    public Color getDisabledForeground() { return c(pallet.getDisabledForeground()); }
    public Color getDisabledBackground() { return c(pallet.getDisabledBackground()); }
    public Color getTextDisabledForeground() { return c(pallet.getTextDisabledForeground()); }
    public Color getTextDisabledBackground() { return c(pallet.getTextDisabledBackground()); }
    public Color getUnselectedTitleForeground() { return c(pallet.getUnselectedTitleForeground()); }
    public Font getFont() { return f(pallet.getFont()); }
    public Font getBoldFont() { return f(pallet.getBoldFont()); }
}
