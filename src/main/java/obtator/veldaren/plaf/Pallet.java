package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Font;

/**
 * The colors and fonts of one theme (classic, light or dark) that the look and feel styles the
 * components with.
 */
public interface Pallet {
    String getName();
    Color getBackground();
    Color getForeground();
    Color getContentBackground();
    Color getFocusColor();
    Color getAccent();
    Color getSeparatorColor();
    Color getLightest();
    Color getLighter();
    Color getDarker();
    Color getDarkest();
    Color getSelectionBackground();
    Color getSelectionForeground();
    Color getTabLight();
    Color getTextForeground();
    Color getTextBackground();
    Color getDisabledForeground();
    Color getDisabledBackground();
    Color getTextDisabledForeground();
    Color getTextDisabledBackground();
    Color getUnselectedTitleForeground();
    Font getFont();
    Font getBoldFont();
}
