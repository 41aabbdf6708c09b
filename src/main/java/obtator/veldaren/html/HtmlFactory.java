package obtator.veldaren.html;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Read-only HTML panes whose links fire an ActionEvent (command: the link's href) to a listener.
 */
public class HtmlFactory {
    private static final HtmlFactory INSTANCE = new HtmlFactory();

    protected HtmlFactory() {
    }

    public static HtmlFactory getInstance() {
        return INSTANCE;
    }

    /** text as the one link of an HTML body. */
    public static String toLinkText(String text) {
        return "<html><a href=\"link\">" + (text == null ? "" : text) + "</a></html>";
    }

    /** A transparent pane showing html; link clicks go to listener. */
    public JTextPane createPane(String html, final ActionListener listener) {
        final JTextPane pane = new JTextPane();
        pane.setContentType("text/html");
        pane.setEditable(false);
        pane.setOpaque(false);
        pane.setBorder(null);
        pane.setText(html);
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && listener != null) {
                    listener.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, e.getDescription()));
                }
            }
        });
        return pane;
    }

    /** A one-link pane in font; the text is set later with toLinkText. */
    public JTextPane createLink(String text, Font font, ActionListener listener) {
        JTextPane pane = createPane(toLinkText(text), listener);
        if (font != null) {
            pane.putClientProperty(JTextPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
            pane.setFont(font);
        }
        pane.setFocusable(false);
        return pane;
    }

    public JComponent createLink(String text, ActionListener listener) {
        return createLink(text, null, listener);
    }

    public JComponent createComponent(String html, ActionListener listener, boolean focusable) {
        JTextPane pane = createPane(html, listener);
        pane.setFocusable(focusable);
        return pane;
    }
}
