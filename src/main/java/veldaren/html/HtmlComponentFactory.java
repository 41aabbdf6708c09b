package veldaren.html;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Creates components showing html text.
 */
public final class HtmlComponentFactory {
    private static final HtmlComponentFactory INSTANCE = new HtmlComponentFactory();

    private HtmlComponentFactory() {
    }

    public static HtmlComponentFactory getInstance() {
        return INSTANCE;
    }

    /** An html pane in the label font; links call the listener; opaque when asked. */
    public JComponent createComponent(String html, ActionListener listener, boolean opaque) {
        JComponent c = HtmlSupport.getInstance().createLinkPane(html, UIManager.getFont("Label.font"), listener);
        c.setOpaque(opaque);
        return c;
    }
}
