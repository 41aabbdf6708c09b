/*
 * Builds the toolbar and view shared by orders tabs and keeps them in step with the trader
 * configuration. createTools assembles the toolbar items in a fixed order. The buttons-panel
 * toggle and the orders-filter toggle are created on demand and share one observer on the
 * configuration's change support. The tab also listens on the selector bus for the orders-filter
 * key. applyLayout switches the row table between live and completed modes, then schedules a
 * layout refresh on the Swing event thread. The class acts as its own action handler and RFQ
 * provider, and takes hotkeys and the action context from the tab context's main window.
 */
package jclient;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;
import java.util.Observer;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.page.CompletedOrdersPageContent;

import belvalio.IContentProvider;
import belvalio.MainContent;

import feature.selector.SelectorEvent;
import feature.selector.SelectorKeys;

import jtable.layout.LayoutMode;

import jtoolbar.ToolbarButton;
import jtoolbar.ToolbarToggle;

import trader.action.ActionContext;
import trader.action.ActionException;
import trader.action.ActionHandler;
import trader.action.rfq.RfqProvider;
import trader.action.rfq.RfqSource;
import trader.common.Icons;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagLabels;
import trader.configuration.data.TraderConfig;
import trader.tab.OrdersTabContext;
import trader.tab.TabComponent;
import trader.tab.TabContext;

public abstract class BaseOrdersTab extends TabContent implements TabComponent, ActionHandler, RfqProvider {
    private final OrdersTabContext tab;

    /** action to show orders panel */
    protected final ToolbarButton toolbar = createOrdersButton();

    /** Optional toolbar */
    private ToolbarToggle buttonsToolbar;

    /** toolbar toggle bound to the orders filter selector */
    private ToolbarToggle extraToolbar;

    /**
     * One observer instance is added for either toggle and is removed once in destroy.
     */
    private final Observer observer = new OrdersToggleObserver(this);

    /**
     * The same Runnable is queued again by every applyLayout call that needs a refresh.
     */
    private final Runnable refreshTask = new LayoutRefreshTask(this);

    public OrdersTabContext getTab() {
        return this.tab;
    }

    protected String getTabTitle() {
        return TagLabels.ORDERS_TITLE.getText();
    }

    private MainWindow getDetailsPanel() {
        return this.tab.getMainWindow();
    }

    private boolean isAllowed() {
        return this.getConfig().isAllowed();
    }

    private boolean isSelectionEnabled() {
        return getConfig().isSelectionEnabled();
    }

    private TraderConfig getConfig() {
        return tab.getConfig();
    }

    protected CustomTable getTable() {
        return tab.getTable();
    }

    public BaseOrdersTab(OrdersTabContext tab) {
        super(tab.getWorkspace(), tab.getWorkspace().getFrame());
        this.tab = tab;

        // Registration happens in the constructor, so onSelectorChanged can be called before any
        // toggle exists; updateExtraToolbar returns early in that case.
        getEnvironment().getSelectorBus().register(SelectorKeys.ORDERS_FILTER, this);
    }

    protected Component createScrollPane() {
        // compact platforms always show the vertical scroll bar
        if (getPlatform().isCompact()) {
            return new JScrollPane(getTable(), JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }

        return new JScrollPane(getTable());
    }

    @Override
    protected List createTools() {
       // Items are added in this order: the orders button (main tab only), common tools, the
       // filter toggle, the buttons-panel toggle, the trade tool, the common tool and the optional
       // tool.
       LinkedList result = new LinkedList();

       // only add this to the tab if its the orders panel
       if (isMainTab()) {
           result.add(toolbar);
       }

       addCommonTools(result);
       addExtraButtons(result);

       initButtons();
       if (buttonsToolbar != null) {
           result.add(buttonsToolbar);
       }

       // Both branches add the common tool; a null workspace only skips the trade tool.
       if (tab.getWorkspace() != null) {
           boolean showTrade = tab.getWorkspace().getSettings().showsTradeTool();

           if (showTrade) {
               result.add(tab.getWorkspace().getToolFactory().createTradeTool());
           }

           result.add(createCommonTool());
       }
       else {
           result.add(createCommonTool());
       }

       ToolbarButton optionalTools = createOptionalTool();
       if (optionalTools != null) {
           result.add(optionalTools);
       }

       return result;
    }

    /**
     * True only when the tab exists and its content is a MainContent that is not the
     * completed-orders page.
     */
    protected boolean isMainTab() {
        if (tab == null) {
            return false;
        }
        if (!(tab.getContent() instanceof MainContent)) {
            return false;
        }

        return !(tab.getContent() instanceof CompletedOrdersPageContent);
    }

    @Override
    protected void onRapidConfiguration() {
        getDetailsPanel().onLayout();
    }

    @Override
    protected void onDisplay() {

    }

    /** @return button to show the orders panel */
    protected ToolbarButton createOrdersButton() {
        ShowOrdersPanelAction action = new ShowOrdersPanelAction(this, "Show_orders_panel");
        return new ToolbarButton(action, Icons.SHOW_ORDERS_PANEL, "Show_orders_panel");
    }

    protected void initButtons() {
        if (tab.hasButtonsPanel()) {
            buttonsToolbar = new ShowButtonsPanelAction(this, "Show_buttons_panel",
                    Icons.SHOW_BUTTONS_PANEL)
                            .createToggle(true);

            // Syncs the new toggle with the current configuration at once, instead of waiting for
            // the first change notification.
            observer.update(null, null);
            getConfig().getChangeSupport().addObserver(observer);
        }
    }


    /** adds the orders filter toggle, if available */
    protected void addExtraButtons(LinkedList result) {
        // The call creates the toggle if needed; on a limited platform the field stays null and
        // nothing is added.
        getExtraToolbar();
        if (extraToolbar != null) {
            result.add(getExtraToolbar());
        }
    }

    private ToolbarToggle getExtraToolbar() {
        // The toggle is built at most once, because later calls find the field set.
        if (extraToolbar == null && !getPlatform().isLimited()) {
            extraToolbar = new FilterOrdersAction(this, TagLabels.ORDERS_FILTER_LABEL, Icons.ORDERS_FILTER)
                    .createSelectorToggle(true, SelectorKeys.ORDERS_FILTER);

            updateExtraToolbar();
            getConfig().getChangeSupport().addObserver(observer);
        }

        return extraToolbar;
    }

    private void updateExtraToolbar() {
        if (extraToolbar == null) {
            return;
        }

        // The checked state mirrors the configuration's selection flag; this runs when the toggle
        // is created and on every selector change.
        extraToolbar.setChecked(isSelectionEnabled());
        refreshToolbar();
    }

    protected void applyLayout(boolean isCompletedOrders) {
        RowTable table = getTabContext().getRowTable();

        // Returns early when the table is already in the requested mode, so repeated calls do not
        // reset the title or swap views again.
        if (isCompletedOrders == table.isCompletedMode()) {
            return;
        }

        if (isCompletedOrders) {
            // switch to completed orders
            getTabHeader().setTitle(TagLabels.COMPLETED_ORDERS_TITLE.getText());

            // Completed mode sets the layout mode and the flag, then shows the completed view
            // through the table manager.
            table.setLayoutMode(LayoutMode.COMPLETED);
            table.setCompleted(true);

            // show completed orders in place of open orders
            getEnvironment().getTableManager().showTable(table.getCompletedView());
            table.setCompletedVisible(true);
        }
        else {
            // the title depends on the table options
            boolean isNb = table.getOptions().keepsCompletedTitle();
            // With this table option set, the title stays on the completed-orders text even after
            // returning to live mode.
            if(isNb) {
                getTabHeader().setTitle(TagLabels.COMPLETED_ORDERS_TITLE.getText());
            } else {
                getTabHeader().setTitle(getTabTitle());
            }

            table.setLayoutMode(LayoutMode.LIVE);
            table.setCompleted(false);

            // remove completed orders view
            table.removeCompletedView();
        }

        // The refresh runs only when the table is attached to a panel. invokeLater runs it after
        // the current event has been processed.
        if (table.getParentPanel() != null) {
            SwingUtilities.invokeLater(refreshTask);
        }
    }

    @Override
    public void setContentProvider(IContentProvider provider) {

    }

    @Override
    public void destroy() {
        super.destroy();

        // The observer is added only when one of the toggles was created, so it is removed only in
        // that case.
        if (buttonsToolbar != null || extraToolbar != null) {
            this.getConfig().getChangeSupport().removeObserver(observer);
        }
    }

    @Override
    public void onSelectorChanged(SelectorEvent event) {
        updateExtraToolbar();
    }

    public ActionHandler getActionHandler() {
        return this;
    }

    public final void validateInput() throws ActionException {
        // Short-circuit evaluation means stopEditing is tried only when the active table is not
        // editing its underlying column. For example, with no active table, validation passes only
        // if stopEditing returns true; otherwise ActionException is thrown.
        boolean valid = (getEnvironment().getTableManager().getActiveTable() != null
                && getEnvironment().getTableManager().getActiveTable().isEditingUnderlyingColumn());
        valid = valid || getEnvironment().getTableManager().stopEditing();

        if (!valid) {
            throw new ActionException("validation failed");
        }
    }

    public HotkeyHandler getHotkeys() {
        return getDetailsPanel().getHotkeyHandler();
    }

    public ActionContext getActionContext() {
        return getDetailsPanel();
    }

    public TabContext getTabContext() {
        return tab;
    }

    public RfqSource getRfqSource() {
        return getEnvironment().getRfqManager().getModel().getSource();
    }

    /**
     * These static accessors let other classes in the package read this tab's private toggles,
     * configuration and main window.
     */
    static ToolbarToggle buttonsToolbarOf(BaseOrdersTab ordersTab) {
        return ordersTab.buttonsToolbar;
    }

    static boolean isAllowedFor(BaseOrdersTab ordersTab) {
        return ordersTab.isAllowed();
    }

    static ToolbarToggle extraToolbarOf(BaseOrdersTab ordersTab) {
        return ordersTab.extraToolbar;
    }

    static boolean isSelectionEnabledFor(BaseOrdersTab ordersTab) {
        return ordersTab.isSelectionEnabled();
    }

    static MainWindow detailsPanelOf(BaseOrdersTab ordersTab) {
        return ordersTab.getDetailsPanel();
    }

    static TraderConfig configOf(BaseOrdersTab ordersTab) {
        return ordersTab.getConfig();
    }
}
