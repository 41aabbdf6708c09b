package renretec;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import jclient.CustomTable;
import jclient.PageList;
import jclient.TablePageModel;
import jclient.TradingClient;

import ji18n.Language;

import veldaren.SplitComponent;

import jxmlable.ListOfStrings;

import trader.action.ActionException;
import trader.action.ActionPolicy;
import trader.action.ActionTarget;
import trader.common.ComponentFactory;
import trader.common.Icons;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabContent;
import trader.tab.TabEvent;

/**
 * A panel that splits the window between an underlyings table and a tabbed pane of penny option
 * pages. Tab titles are the key throughout. indexOfTitle finds a tab by title, and the host's
 * RenreTecTabPage (host.getTable()) activates, removes or resets the page with the same title.
 * selectTab is the common path: it makes the titled page current, adds a tab for it if needed, and
 * selects that tab. Mouse presses on the tabs reselect the selected tab, and right clicks open a
 * popup with Delete. The methods that change tabs are synchronized on the panel.
 */
public class RenreTecPanel extends JPanel implements TabContent, ActionTarget {
    private static final int SPLIT_POSITION = 188;

    private final UnderlyingPanel underlyings;
    private final JTabbedPane tabs;
    private SplitComponent splitPane;
    private TabPopupMenu popup;

    private RenreTecTab host;

    /**
     * Returns the host tab, the same object whose table and hotkey handler the other methods use.
     */
    public TabEvent getContext() {
        return this.host;
    }

    public RenreTecPanel(RenreTecTab host) {
        super(new BorderLayout());
        this.underlyings = new UnderlyingPanel(TradingClient.instance().getPennyStatus(), true);
        this.tabs = new BackgroundTabbedPane(Icons.PENNY_OPTIONS_WINDOW.getImage());
        // host must be set before the split is built, because SplitComponent receives this.host.
        this.host = host;
        // The split is built at SPLIT_POSITION and then expanded right away.
        this.splitPane = new SplitComponent(this.host, "Underlying Split", SplitComponent.HORIZONTAL_SPLIT, true, this.underlyings, this.tabs, SPLIT_POSITION);
        this.expandSplit();
        this.add(this.splitPane, "Center");
        this.tabs.addMouseListener(new TabMouseListener(this));
        this.tabs.setBorder(ComponentFactory.createTitledBorder(Language.translate("Penny_Option_Contracts")));
        // The underlyings table takes the client's table font.
        this.underlyings.getTable().setFont(TradingClient.instance().getTableFont());
    }

    public void collapseSplit() {
        this.splitPane.collapse();
    }

    public void expandSplit() {
        this.splitPane.expand();
    }

    /**
     * The table, the scroll pane and the viewport are all made non-opaque so the image given to
     * ImageBackgroundPanel can show through. If any of them stays opaque, the image is hidden.
     */
    private JPanel wrapTable(CustomTable table) {
        JScrollPane pane = new JScrollPane(table);
        JPanel panel = new ImageBackgroundPanel(Icons.PENNY_OPTIONS_WINDOW.getImage(), pane);
        table.setOpaque(false);
        pane.setOpaque(false);
        pane.getViewport().setOpaque(false);
        panel.add(pane, "Center");
        return panel;
    }

    public synchronized void clearTabs() {
        // Only the Swing tabs go. Pages that addPageTab put in the client page list stay there.
        this.tabs.removeAll();
    }

    public synchronized ListOfStrings getTabTitles() {
        // Titles are collected in tab order.
        ListOfStrings titles = new ListOfStrings();

        for (int index = 0; index < this.tabs.getComponentCount(); ++index) {
            titles.add(this.tabs.getTitleAt(index));
        }

        return titles;
    }

    public void addUnderlying(UnderlyingRow row) {
        // The model's updateRow decides whether the row is inserted, updated or removed.
        this.underlyings.getModel().updateRow(row, this.underlyings.getTable());
    }

    public synchronized void removeTab(String title) {
        // An unknown title leaves the tabs alone, but the current selection is still reapplied.
        // After a removal Swing picks another selected tab, and selectTab makes its page current.
        // If no tabs remain, the title is null: activatePage returns null, indexOfTitle finds
        // nothing, and the selection is set to -1.
        int index = this.indexOfTitle(title);
        if (index >= 0) {
            this.tabs.remove(index);
            this.host.getTable().removePage(title);
        }
        this.selectTab(this.getSelectedTitle());
    }

    public synchronized void openTab(String title) {
        // The tab is added only if no tab has this title. The page is reused if the client page
        // list has it, and created otherwise. The new tab is not selected.
        if (this.indexOfTitle(title) < 0) {
            this.addPageTab(title, RenreTecTabPage.getOrCreatePage(title));
        }

    }

    public synchronized void selectTab(String title) {
        // The page is made current in the host table before the tab is looked up. A page without a
        // tab gets one here. A null or unknown title with no page leaves index at -1, which clears
        // the selection.
        RenreTecPage page = this.host.getTable().activatePage(title);
        int index = this.indexOfTitle(title);
        if (index < 0 && page != null) {
            this.addPageTab(title, page);
            index = this.indexOfTitle(title);
        }

        this.tabs.setSelectedIndex(index);
    }

    private synchronized void addPageTab(String title, TablePageModel page) {
        // The page's table is wrapped over the background image and shown with no icon and the
        // page's tooltip. The page is then appended to the end of the client page list, where
        // findPage looks it up by title.
        this.tabs.addTab(title, null, this.wrapTable(page.getTable()), page.getToolTip());
        PageList pages = TradingClient.instance().getPages();
        pages.add(page, pages.size());
    }

    public String getSelectedTitle() {
        int index = this.tabs.getSelectedIndex();
        // Returns null when no tab is selected.
        return index >= 0 ? this.tabs.getTitleAt(index) : null;
    }

    private void onMousePressed() {
        // Reselecting the selected tab makes its page current in the host table.
        this.selectTab(this.getSelectedTitle());
    }

    private void showPopup(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            // The popup is built on the first right click and reused after that.
            if (this.popup == null) {
                this.popup = new TabPopupMenu(this);
            }

            this.popup.show(this.tabs, event.getX(), event.getY());
        }
    }

    public int indexOfTitle(String title) {
        // The first tab with an equal title wins. title must be non-null whenever tabs exist,
        // since equals is called on it.
        for (int index = 0; index < this.tabs.getTabCount(); ++index) {
            String tabTitle = this.tabs.getTitleAt(index);
            if (title.equals(tabTitle)) {
                return index;
            }
        }

        return -1;
    }

    public ActionTarget getActionHandler() {
        return this;
    }

    public HotkeyHandler getHotkeyProfile() {
        return this.host.getHotkeyHandler();
    }

    public ActionPolicy getActionPolicy() {
        return null;
    }

    public void reloadData() {
        // The underlyings model is emptied, and every penny page is deactivated and cleared.
        this.underlyings.getModel().reload();
        this.host.getTable().resetPages();
    }

    public TradingClient getApplication() {
        return TradingClient.instance();
    }

    public void onClosing() throws ActionException {
    }

    /**
     * Package-level entry points that let listener classes reach the private mouse handlers.
     */
    static void handleMouseEvent(RenreTecPanel panel, MouseEvent event) {
        panel.showPopup(event);
    }

    static void handleMousePressed(RenreTecPanel panel) {
        panel.onMousePressed();
    }
}
