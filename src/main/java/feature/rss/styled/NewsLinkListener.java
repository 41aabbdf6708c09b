package feature.rss.styled;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import feature.rss.ItemLauncher;
import feature.rss.RssItem;

/**
 * The title link of a news item: shows the item's URL as the tool tip while the mouse is over it
 * and opens the item when clicked.
 */
class NewsLinkListener implements HyperlinkListener {
    final StyledNewsColumn owner;
    final String urlToolTip;
    final RssItem item;

    NewsLinkListener(StyledNewsColumn owner, String urlToolTip, RssItem item) {
        this.owner = owner;
        this.urlToolTip = urlToolTip;
        this.item = item;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        JComponent source = e.getSource() instanceof JComponent ? (JComponent) e.getSource() : null;
        if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
            if (source != null)
                source.setToolTipText(urlToolTip);
        } else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
            if (source != null)
                source.setToolTipText(null);
        } else if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            ItemLauncher.open(item);
        }
    }
}
