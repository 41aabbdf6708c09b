package brabeto;

import javax.swing.event.ChangeEvent;

/**
 * Change of an analysis model: its confidence index (of the VaR) was set; the risk feed was
 * refreshed with it.
 */
public class ConfidenceChangeEvent extends ChangeEvent {
    public ConfidenceChangeEvent(PortfolioModel2 source) {
        super(source);
    }

    public int getConfidenceIndex() {
        return FeedRegistry.getInstance().getSettings().getConfidenceIndex();
    }
}
