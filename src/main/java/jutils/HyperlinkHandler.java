/*
 * Turns Swing hyperlink events into one abstract callback, onLinkClicked, and keeps a url that
 * subclasses can read.
 */
package jutils;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Calls onLinkClicked when a link in an HTML pane is clicked.
 */
public abstract class HyperlinkHandler implements HyperlinkListener {
    private final String url;

    protected HyperlinkHandler(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only ACTIVATED counts as a click; ENTERED and EXITED events from hovering are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            onLinkClicked();
        }
    }

    public abstract void onLinkClicked();
}
