/*
 * A removable, non-detachable penny tab. It owns a RenreTecPanel shown as its body, a
 * RenreTecTabPage used as its table page model, and a hotkey handler that reaches that page.
 * Activation, refresh, order handling, font and pink mode go to the table page, while data reload
 * and saving go through the panel. The popup menu is built once from the main window's buy, sell,
 * cancel and columns actions.
 */
package renretec;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.FixOrder;
import jclient.MainWindow;
import jclient.TablePageModel;
import jclient.TradingClient;

import pelbetec.selection.SelectionProvider;

import ji18n.Language;

import belvalio.AbstractContent;

import trader.action.TabAction;
import trader.common.Footer;
import trader.common.Icons;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabContext;
import trader.tab.TabEvent;
import trader.tab.TabPanel;

public class RenreTecTab extends TabEvent {
    /**
     * The panel shown as the tab body; saveContent reads its tab titles.
     */
    private final RenreTecPanel model;
    private final RenreTecTabPage table;
    private final PennyHotkeyHandler hotkeyHandler;
    /**
     * Built on the first popup request and reused after that.
     */
    private JPopupMenu popupMenu;

    public RenreTecPanel getModel() {
        return model;
    }

    public RenreTecTabPage getTable() {
        return table;
    }

    public boolean isRemovable() {
        return true;
    }

    public TabAction createAction(Runnable runnable) {
        return null;
    }

    public Icon getTabIcon() {
        return Icons.PENNY.getIcon();
    }

    public Icon getSelectedTabIcon() {
        return Icons.PENNY.getSelectedIcon();
    }

    public RenreTecTab(TradingClient client, AbstractContent content) {
        super(content);
        // While RenreTecPanel's constructor runs with this, table and hotkeyHandler are still
        // null.
        this.model = new RenreTecPanel(this);
        this.table = new RenreTecTabPage();
        // Created after the table, because its getPage reaches the table field through tableOf.
        this.hotkeyHandler = new PennyHotkeyHandler(this);
    }

    public TabPanel getPanel() {
        return model;
    }

    public boolean supportsGrouping() {
        return false;
    }

    public boolean supportsFiltering() {
        return false;
    }

    public JMenuBar getMenuBar() {
        return null;
    }

    public JPopupMenu getPopupMenu() {
        MainWindow window = TradingClient.getInstance().getMainWindow();
        if (popupMenu == null) {
            popupMenu = new JPopupMenu();
            popupMenu.add(window.getActions().getBuyAction());
            popupMenu.add(window.getActions().getSellAction());
            popupMenu.add(window.getActions().getCancelAction());
            popupMenu.add(window.getActions().getColumnsAction());
        }
        // Runs on every request, not only the first, so the shared actions are updated each time
        // the menu is shown.
        window.getActions().updateActions();
        return popupMenu;
    }

    public TablePageModel getPageModel() {
        return table;
    }

    public String getTitle() {
        return Language.get("Penny_Option");
    }

    public String getToolTip() {
        return null;
    }

    public JToolBar getToolBar() {
        return null;
    }

    public HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    /**
     * The saved content must be a RenreTecTabContent or this cast throws. Titles are stored
     * before the split is collapsed.
     */
    public void saveContent() {
        ((RenreTecTabContent) getContent()).setTabTitles(model.getTabTitles());
        model.collapseSplit();
    }

    public boolean isDetachable() {
        return false;
    }

    public void setActive(boolean b) {
        // true activates the table page and false deactivates it.
        if (b) table.activate();
        else table.deactivate();
    }

    public void refreshModel() {
        model.reloadData();
    }

    public void onTabChanged(TabContext context) {
        table.refresh();
    }

    public boolean handleOrder(FixOrder order) {
        return table.handleOrder(order);
    }

    public boolean hasFooter() {
        return false;
    }

    public Footer getFooter() {
        return null;
    }

    public void setPinkMode(boolean b) {
        table.setPinkMode(b);
    }

    public SelectionProvider getSelectionProvider() {
        return table.getSelectionPolicy();
    }

    public void setTabFont(Font newFont) {
        table.setFontForPages(newFont);
    }

    /**
     * Package-level accessor used by PennyHotkeyHandler.getPage.
     */
    static RenreTecTabPage tableOf(RenreTecTab tab) {
        return tab.table;
    }
}
