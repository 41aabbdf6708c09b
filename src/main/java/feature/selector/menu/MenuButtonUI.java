/*
 * Paints a MenuButton's background: a set flash colour wins, else a HIGHLIGHTED state darkens the
 * background, else the default look applies.
 */
package feature.selector.menu;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Button look of a MenuButton: paints the flash colour (FlashThread) and the state highlight.
 */
class MenuButtonUI extends BasicButtonUI {
    private Color flashColor;

    public void setFlashColor(Color color) {
        flashColor = color;
    }

    public Color getFlashColor() {
        return flashColor;
    }

    @Override
    public void update(Graphics g, JComponent c) {
        // A null flash colour falls through to the highlight check.
        Color fill = flashColor;
        if (fill == null && c instanceof MenuButton && ((MenuButton) c).hasState(MenuState.HIGHLIGHTED)) {
            fill = c.getBackground().darker();
        }
        if (fill != null) {
            g.setColor(fill);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
            // Paints the content straight over the fill, skipping super.update so the fill is not
            // painted over with the plain background.
            paint(g, c);
            return;
        }
        super.update(g, c);
    }
}
