package jutils;

import javax.swing.JEditorPane;

/**
 * A read-only text (HTML when it starts with &lt;html&gt;) that looks like a label.
 */
public class TextView extends JEditorPane {
    private static final long serialVersionUID = 1L;

    public TextView(String text) {
        super(text != null && text.startsWith("<html>") ? "text/html" : "text/plain", text);
        setEditable(false);
        setOpaque(false);
        setBorder(null);
        putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    }
}
