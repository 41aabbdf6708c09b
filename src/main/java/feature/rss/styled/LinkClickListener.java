/*
 * Opens a hyperlink in a news item's text with Log.showDocument when the user activates it;
 * entered and exited events are ignored.
 */
package feature.rss.styled;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.Log;

/**
 * Opens a link clicked in a news item's text in the browser.
 */
class LinkClickListener implements HyperlinkListener {
    final StyledNewsColumn owner;

    LinkClickListener(StyledNewsColumn owner) {
        this.owner = owner;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
            return;
        // getURL is null when the href cannot form a URL, so the raw description is used instead.
        String url = e.getURL() != null ? e.getURL().toString() : e.getDescription();
        if (url != null)
            Log.showDocument(null, url);
    }
}
