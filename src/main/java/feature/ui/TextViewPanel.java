package feature.ui;

import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * A panel that shows a text (plain or HTML) in one or more registered text components; subclasses
 * set the content and say whether the view is active.
 */
public abstract class TextViewPanel extends JPanel {

    private final List<JTextComponent> textComponents = new ArrayList<JTextComponent>();

    public TextViewPanel(LayoutManager layout) {
        super(layout);
    }

    /** Registers a component that holds the shown text (its selection is what gets copied). */
    protected void registerTextComponent(JTextComponent component) {
        textComponents.add(component);
    }

    /** The selected text of the first registered component that has a selection. */
    public String getSelectedText() {
        for (JTextComponent c : textComponents) {
            String s = c.getSelectedText();
            if (s != null && s.length() > 0) {
                return s;
            }
        }
        return null;
    }

    public abstract void setContent(String content);

    public abstract void setActive(boolean active);
}
