package veldaren.html;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Read-only HTML panes whose links call an action listener (with the link's description as the
 * command); a pane whose text has no link is clicked as one link.
 */
public final class HtmlSupport {
    private static final HtmlSupport INSTANCE = new HtmlSupport();

    private HtmlSupport() {
    }

    public static HtmlSupport getInstance() {
        return INSTANCE;
    }

    /** Wraps text in an html element, escaping &lt; &gt; and &amp;. */
    public static String toHtml(String text) {
        String t = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<html>" + t + "</html>";
    }

    /** A pane showing html in the font; a click on a link fires the listener. */
    public javax.swing.JTextPane createLinkPane(String html, Font font, final ActionListener listener) {
        final javax.swing.JTextPane pane = new javax.swing.JTextPane();
        pane.setContentType("text/html");
        pane.setText(html == null ? "" : html);
        pane.setEditable(false);
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        if (font != null) {
            pane.setFont(font);
        }
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && listener != null) {
                    listener.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, e.getDescription()));
                }
            }
        });
        pane.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                // a text holding no link of its own is one link as a whole
                if (listener != null && pane.isEnabled() && pane.getText().indexOf("<a ") < 0) {
                    listener.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, null));
                }
            }
        });
        return pane;
    }
}
