package renretec;

import belvalio.DefaultContent;

import jclient.TradingClient;

import jxmlable.ListOfStrings;

import trader.tab.TabPlacement;

/**
 * Saved state of the penny-options tab: the titles of its pages (one per underlying).
 */
public class RenreTecTabContent extends DefaultContent {
    private static final long serialVersionUID = 1L;

    private ListOfStrings tabTitles;

    public RenreTecTabContent() {
    }

    public ListOfStrings getTabTitles() {
        return tabTitles;
    }

    public void setTabTitles(ListOfStrings titles) {
        this.tabTitles = titles;
    }

    /** The penny option tab opens with the penny connection. */
    @Override
    public void openTab(TradingClient client, boolean select, TabPlacement placement) {
        ((RenreTecConnection) client.getPennyStatus()).start(select, this, placement);
    }
}
