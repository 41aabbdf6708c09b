package veldaren;

import java.awt.Component;
import java.util.List;

import javax.swing.JComponent;

/**
 * Gives the hints (short help lines) of a component in its current state; {@link #install()}
 * shows them as the component's tooltip, refreshed by {@link #update()}.
 */
public abstract class HintProvider {
    private final Component parent;

    protected HintProvider(Component parent) {
        this.parent = parent;
    }

    public Component getParentComponent() {
        return parent;
    }

    /** The hints of the current state, or null when there are none. */
    public abstract List getHints();

    /** The hints as one html text, one per line; null without hints. */
    public String getHintText() {
        List hints = getHints();
        if (hints == null || hints.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder("<html>");
        for (int i = 0; i < hints.size(); i++) {
            if (i > 0) {
                sb.append("<br>");
            }
            sb.append(String.valueOf(hints.get(i)));
        }
        return sb.append("</html>").toString();
    }

    /** Shows the current hints as the tooltip of the component. */
    public void update() {
        if (parent instanceof JComponent) {
            ((JComponent) parent).setToolTipText(getHintText());
        }
    }

    public void install() {
        update();
    }
}
