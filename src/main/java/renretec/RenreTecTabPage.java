/*
 * A page that stands for the penny tab as a whole. It holds the current RenreTecPage, or a
 * DummyTable while there is none, and reaches every penny page in the client page list through
 * visitors. Pages are found by title in that list. activatePage switches the current page: it
 * deactivates all penny pages, picks or creates the new one, and reactivates only if this tab page
 * was active. Activation touches only the current page, while deactivation, reset and dispose
 * reach every penny page.
 */
package renretec;

import java.awt.Font;

import jclient.CustomTable;
import jclient.OrderContext;
import jclient.TablePageModel;
import jclient.TradingClient;

import jcolumn.ColumnSets;

import pelbetec.selection.SelectionPolicy;

import belvalio.ShowOrderType;

import jtable.layout.TableLayouts;

import jutils.Log;

import trader.common.PageToolbar;

public class RenreTecTabPage extends TablePageModel {
    /**
     * Null while no penny page is current; getActiveTable then falls back to dummyTable.
     */
    private RenreTecPage pennyPage;
    private final DummyTable dummyTable;

    public RenreTecTabPage() {
        super(ColumnSets.PENNY_OPTION.createColumns(), TableLayouts.DEFAULT);
        this.dummyTable = new DummyTable(this);
        this.setShowOrderType(ShowOrderType.SHOW_ALL_ORDERS);
    }

    public void setPennyPage(RenreTecPage page) {
        this.pennyPage = page;
    }

    @Override
    public boolean isTabPage() {
        return true;
    }

    @Override
    public boolean isUserPage() {
        return false;
    }

    @Override
    public CustomTable getActiveTable() {
        return this.pennyPage != null ? this.pennyPage.getActiveTable() : this.dummyTable;
    }

    @Override
    public void setTitle(String title) {
        Log.error("Error: don't set penny page title");
    }

    public void removePage(String title) {
        // Whether the page was active is read before dispose, and the client updates its pages
        // only in that case. Clearing pennyPage makes getActiveTable fall back to the dummy table.
        RenreTecPage page = findPage(title);
        if (page != null) {
            boolean wasActive = page.isActive();
            page.dispose();
            if (page == this.pennyPage) {
                this.pennyPage = null;
            }

            if (wasActive) {
                TradingClient.instance().updatePages();
            }
        }

    }

    public RenreTecPage activatePage(String title) {
        // With a null title nothing changes. Asking again for the current page's title returns
        // that page without deactivating anything. Example: current page "A", this tab page
        // active, activatePage("B"): every penny page is deactivated, "B" becomes current,
        // activate subscribes "B", and the client updates its pages. If the tab page was inactive,
        // "B" only becomes current.
        if (title == null) {
            return null;
        } else {
            boolean active;
            if (this.pennyPage != null) {
                active = this.pennyPage.getTitle().equals(title);
                if (active) {
                    return this.pennyPage;
                }

                active = this.isActive();
            } else {
                active = this.isActive();
            }

            this.deactivate();
            this.pennyPage = getOrCreatePage(title);
            if (active) {
                this.activate();
                TradingClient.instance().updatePages();
            }

            return this.pennyPage;
        }
    }

    /**
     * Looks the title up in the client page list. The cast requires any page found under that
     * title to be a RenreTecPage.
     */
    public static RenreTecPage findPage(String title) {
        // The cast needs any page found under this title to be a RenreTecPage.
        int index = TradingClient.instance().getPages().indexOf(title);
        return index >= 0 ? (RenreTecPage)TradingClient.instance().getPages().get(index) : null;
    }

    @Override
    public boolean usesLayout(String layout) {
        return "RenreTecLayout".equals(layout);
    }

    public static RenreTecPage getOrCreatePage(String title) {
        // Nothing here adds a newly created page to the client page list, so findPage does not see
        // it until RenreTecPanel.addPageTab appends it.
        RenreTecPage page = findPage(title);
        if (page == null) {
            page = new RenreTecPage(title);
        }

        return page;
    }

    @Override
    public boolean hasContract(OrderContext context) {
        // True as soon as any penny page in the client page list holds the contract, not only the
        // current page.
        for(int index = 0; index < TradingClient.instance().getPages().size(); ++index) {
            TablePageModel page = TradingClient.instance().getPages().get(index);
            if (page.isPennyPage() && page.hasContract(context)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isDetachable() {
        return false;
    }

    public PageToolbar getToolbar() {
        return null;
    }

    public void setPinkMode(boolean pink) {
        this.forEachPage(new PinkVisitor(this, pink));
    }

    public SelectionPolicy getSelectionPolicy() {
        return SelectionPolicy.DEFAULT;
    }

    public void setFontForPages(Font font) {
        this.forEachPage(new FontVisitor(this, font));
    }

    @Override
    public void activate() {
        // Only the current penny page is activated; the other penny pages are not touched.
        if (this.pennyPage != null) {
            this.pennyPage.activate();
        }

        this.setActive(true);
    }

    @Override
    public void deactivate() {
        // Every penny page is deactivated, not just the current one.
        this.forEachPage(new DeactivateVisitor(this));
        this.setActive(false);
    }

    public void resetPages() {
        this.forEachPage(new ResetVisitor(this));
    }

    @Override
    public void dispose() {
        // Deactivation runs first, so pages are unsubscribed before each is disposed. After that
        // the current page is dropped, the penny status resets its pages, and the superclass
        // disposes last.
        this.deactivate();
        this.forEachPage(new DisposeVisitor(this));
        this.pennyPage = null;
        this.getClient().getPennyStatus().resetPages();
        super.dispose();
    }

    // Applies the visitor to every penny option page of the client
    private void forEachPage(TabPageVisitor visitor) {
        // The list size is read again on each pass.
        for(int index = 0; index < TradingClient.instance().getPages().size(); ++index) {
            TablePageModel page = TradingClient.instance().getPages().get(index);
            if (page.isPennyPage()) {
                visitor.apply(page);
            }
        }

    }

    /**
     * Empty table of the penny tab page, used while no penny page is current.
     */
    static class DummyTable extends CustomTable {
        private static final long serialVersionUID = 1L;

        DummyTable(RenreTecTabPage page) {
            super(page);
        }
    }
}
