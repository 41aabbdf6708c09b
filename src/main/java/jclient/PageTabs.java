package jclient;

import trader.tab.TabContext;
import trader.tab.TabEvent;
import trader.tab.TabFilter;
import trader.tab.TabPage;

/**
 * The open pages of the session, with the window that holds the page of a page model.
 */
public class PageTabs extends trader.tab.TabManager {
    /** The window holding the page of the model, or null when it is in none. */
    public TabContext getContext(final TablePageModel page) {
        TabEvent tab = findTab(new TabFilter() {
            public boolean accept(TabEvent t) {
                return t instanceof TabPage && ((TabPage) t).getPageModel() == page;
            }
        });
        return tab == null ? null : tab.getContext();
    }
}
