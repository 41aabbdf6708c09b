package renretec;

import belvalio.DefaultContent;

import jxmlable.ListOfStrings;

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
}
