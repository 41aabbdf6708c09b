package trader.order;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import trader.common.UrlOpener;

/**
 * Opens the links of the penny-price warning text in the browser.
 */
class PennyWarningLinkListener implements HyperlinkListener {
	private final PennyWarningFrame frame;

	PennyWarningLinkListener(PennyWarningFrame frame) {
		this.frame = frame;
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
			return;
		UrlOpener.open(e.getURL() != null ? e.getURL().toString() : e.getDescription());
	}
}
