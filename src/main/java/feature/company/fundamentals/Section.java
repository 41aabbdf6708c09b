/*
 * The pane starts blank and is read-only; it shows the stored HTML only once update() has been
 * called.
 */
package feature.company.fundamentals;

import javax.swing.JComponent;
import javax.swing.JEditorPane;

/**
 * A section showing a fixed HTML text.
 */
public class Section extends AbstractSection {
    private final String html;
    private final JEditorPane pane = new JEditorPane("text/html", "");

    public Section(String name, int key, String html) {
        super(name, key);
        this.html = html;
        pane.setEditable(false);
    }

    public void update() {
        // A null HTML text shows as an empty page.
        pane.setText(html == null ? "" : html);
    }

    public JComponent getComponent() {
        return pane;
    }
}
