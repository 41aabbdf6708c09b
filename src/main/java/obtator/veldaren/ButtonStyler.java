package obtator.veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Gives a group of buttons one look: equal height and, when asked, equal width.
 */
public class ButtonStyler {
    private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();

    public void add(AbstractButton button) {
        if (!buttons.contains(button)) {
            buttons.add(button);
        }
    }

    /** Restyles the buttons after their texts changed; sameWidth gives them the widest width. */
    public void update(boolean sameWidth) {
        int width = 0;
        int height = 0;
        for (AbstractButton b : buttons) {
            b.setPreferredSize(null);
            Dimension d = b.getPreferredSize();
            width = Math.max(width, d.width);
            height = Math.max(height, d.height);
        }
        for (AbstractButton b : buttons) {
            Dimension d = b.getPreferredSize();
            b.setPreferredSize(new Dimension(sameWidth ? width : d.width, height));
        }
    }

    public void apply(boolean sameWidth) {
        update(sameWidth);
    }
}
