/*
 * Builds the right-click trade menu for a selection. The constructor reads the SelectionModel's
 * capability flags and the global TradingClient settings once, then fills submenus for trading,
 * rfq, ticker editing, tools, market data, fundamentals, charts and description. With
 * sharedThreading true, it leaves out the solicitation, positions, editing, next-contract and
 * dividend items. Once the menu is built, finishInit runs and the menu is bound to the selector
 * manager with its own SelectorState. Afterwards, updateState takes an OrderContext to enable the
 * ticker and positions items, show or hide the combo item, and forward the context to the order
 * submenu; destroy releases the SelectorState.
 */
package jclient.popup;

import feature.algotrader.ShowAlgoTraderAction;
import feature.combo.neutral.ComboNeutralMenu;
import feature.selector.SelectorState;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ComboSource;
import jclient.OrderContext;
import jclient.TradingClient;

import jfix.PositionType2;

import pelbetec.AddContractToChart;
import pelbetec.AddSubChartAction;
import pelbetec.AdjustComboFactorAction;
import pelbetec.AskIBOrdersAction;
import pelbetec.BookTraderAction;
import pelbetec.BuyFacilitationAction;
import pelbetec.BuySolicitationAction;
import pelbetec.CancelAction;
import pelbetec.ChartTraderAction;
import pelbetec.ClearRowAction;
import pelbetec.CloseAllPositionsAction;
import pelbetec.CloseLongFAPositionAction;
import pelbetec.ClosePortionPositionsAction;
import pelbetec.ClosePositionAction;
import pelbetec.CloseShortFAPositionAction;
import pelbetec.ConfigureOrderDefaultsAction;
import pelbetec.CreateTicketAction;
import pelbetec.DefaultBuyAction;
import pelbetec.DefaultSellAction;
import pelbetec.EditDividendsAction;
import pelbetec.GreekPortfolioAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.InsertBlankRowAction;
import pelbetec.LoanSharesAction;
import pelbetec.MarketDepthAction;
import pelbetec.NewChartAction;
import pelbetec.NextContractAction;
import pelbetec.OpenBlotterAction;
import pelbetec.OptionTraderAction;
import pelbetec.OrderTicketAction;
import pelbetec.PageEditCopy;
import pelbetec.PageEditCut;
import pelbetec.PageEditPaste;
import pelbetec.PreBorrowSharesAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;
import pelbetec.ScaleTraderAction;
import pelbetec.SellFacilitationAction;
import pelbetec.SellSolicitationAction;
import pelbetec.SetAlarmAction;
import pelbetec.SetOpeningPositionAction;
import pelbetec.ShowArbitrageMeterAction;
import pelbetec.ShowCompanyCalendarAction;
import pelbetec.ShowDescriptionAction;
import pelbetec.ShowDetailsAction;
import pelbetec.ShowExecutionsAction;
import pelbetec.ShowFundamentalsAction;
import pelbetec.ShowIntegratedTicketAction;
import pelbetec.ShowLegsAction;
import pelbetec.ShowNewsInternallyAction;
import pelbetec.ShowPositionsAction;
import pelbetec.ShowSpreadTraderAction;
import pelbetec.TermStructureAction;
import pelbetec.TimeAndSalesAction;
import pelbetec.selection.DefaultSelectionActions;
import pelbetec.selection.SelectionActions;
import pelbetec.selection.SelectionChange;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

import veldaren.ActionMenu;
import veldaren.LabeledMenu;
import veldaren.MenuUtil;

import trader.action.HotkeyActionAdapter;
import trader.action.rfq.RfqMenuFactory;
import trader.common.ComponentFactory;
import trader.common.action.SelectionActionMenu;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuoteTable;
import trader.common.tag.TagLabels;
import trader.common.tag.TaggedMenu;

public class TradePopupMenu extends SelectionActionMenu {
    /**
     * Created per menu, bound together with the menu at the end of construction, and destroyed in
     * destroy.
     */
    private final SelectorState selectorState;
    private final ActionMenu tradeMenu;
    private final LabeledMenu rfqMenu;
    /**
     * Holds cut, copy and paste; its enabled state follows the OrderContext in updateState.
     */
    private final TaggedMenu tickerMenu;
    private final LabeledMenu quoteMenu;
    private final LabeledMenu traderMenu;
    private final LabeledMenu calendarMenu;
    private final LabeledMenu marketMenu;
    private final TaggedMenu descriptionMenu;
    private final TaggedMenu chartsMenu;
    /**
     * A separately constructed PageEditCopy, distinct from PageEditCopy.INSTANCE used for the copy
     * item; reached through getCopyAction.
     */
    private final PageEditCopy copyAction;
    /**
     * Built without a combo source. It is added only for the DEFAULT model when combo-neutral is
     * enabled, and updateState resets its visibility for each order context.
     */
    private final JMenuItem comboItem;
    /**
     * Order submenu. It is added only when the model supports an order menu, but updateState
     * always forwards the context to it.
     */
    private final OrderContextMenu selectionHandler;
    /**
     * Stays null unless positions were enabled in the settings during construction; updateState
     * checks for that.
     */
    private JMenuItem positionsItem;

    public JMenu getTradeMenu() { return tradeMenu; }
    public JMenu getRfqMenu() { return rfqMenu; }
    public JMenu getTickerMenu() { return tickerMenu; }
    public JMenu getQuoteMenu() { return quoteMenu; }
    public JMenu getTraderMenu() { return traderMenu; }
    public JMenu getMarketMenu() { return marketMenu; }
    public JMenu getDescriptionMenu() { return descriptionMenu; }
    public JMenu getChartsMenu() { return chartsMenu; }
    public JMenu getCalendarMenu() { return calendarMenu; }
    /**
     * Always the process-wide TradingClient instance, so each settings flag is read at the moment
     * it is queried.
     */
    public TradingClient getSettings() { return TradingClient.getInstance(); }

    /**
     * Returns null when the model does not support a popup, so callers must check the result.
     */
    public static TradePopupMenu create(SelectionProvider selector, HotkeyHandler hotkeyHandler, SelectionModel selectionModel) {
        return selectionModel.supportsPopup() ? new TradePopupMenu(selector, hotkeyHandler, selectionModel) : null;
    }

    /**
     * Uses an empty selection provider, the default hotkey handler and the DEFAULT model; this is
     * the model for which the combo item can be added.
     */
    public static TradePopupMenu createDefault() {
        return new TradePopupMenu(SelectionProvider.EMPTY, HotkeyHandler.DEFAULT_HANDLER, SelectionModel.DEFAULT);
    }

    /**
     * The quote-table flag comes from the selector's runtime type, and shared threading is off on
     * this path.
     */
    private TradePopupMenu(SelectionProvider selector, HotkeyHandler hotkeyHandler, SelectionModel selectionModel) {
        this(
            new DefaultSelectionActions(selector, hotkeyHandler, selectionModel), 
            hotkeyHandler, 
            selectionModel, 
            selector instanceof QuoteTable, 
            false);
    }

    /**
     * Items are added in order, so the sequence of blocks below fixes the visible layout. Each
     * created item shares the one hotkey manager taken from hotkeyHandler.
     */
    protected TradePopupMenu(SelectionActions selectionActions, HotkeyHandler hotkeyHandler, SelectionModel selectionModel, boolean onQuoteTable, boolean sharedThreading) {
        super(selectionActions);
        this.selectorState = new SelectorState();
        this.tradeMenu = new ActionMenu(TagLabels.TRADE);
        this.rfqMenu = new RfqMenuFactory().createMenu();
        this.tickerMenu = new TaggedMenu("Ticker_Item_14_Txt");
        this.quoteMenu = new LabeledMenu(TagLabels.RESEARCH);
        this.traderMenu = new LabeledMenu(TagLabels.TRADING_TOOLS);
        this.calendarMenu = new LabeledMenu(TagLabels.FUNDAMENTALS);
        this.marketMenu = new LabeledMenu(TagLabels.MARKET_DATA);
        this.descriptionMenu = new TaggedMenu(TagLabels.DESCRIPTION);
        this.chartsMenu = new TaggedMenu("Charts");
        this.copyAction = new PageEditCopy();
        this.selectionHandler = new OrderContextMenu();
        HotkeyMgr hotkeyMgr = hotkeyHandler.getHotkeyMgr();
        this.comboItem = ComboNeutralMenu.createItem((ComboSource) null);

        // Solicitation and facilitation items appear only without shared threading and when the
        // client enables solicitation.
        if (!sharedThreading && TradingClient.getInstance().isSolicitationEnabled()) {
            add(BuySolicitationAction.INSTANCE.createMenuItem(hotkeyMgr));
            add(SellSolicitationAction.INSTANCE.createMenuItem(hotkeyMgr));
            add(BuyFacilitationAction.INSTANCE.createMenuItem(hotkeyMgr));
            add(SellFacilitationAction.INSTANCE.createMenuItem(hotkeyMgr));
        }

        // A tradable model without shared threading gets the positions submenu and, if
        // supportsRfq, the rfq menu. Otherwise, the rfq menu is added when supportsQuoteRequest
        // holds. For example, a tradable model with sharedThreading true skips the positions
        // submenu yet still gets rfqMenu through the quote-request branch.
        if (!sharedThreading && selectionModel.isTradable()) {
            add(buildPositionsMenu(hotkeyHandler, selectionModel));
            if (selectionModel.supportsRfq()) {
                MenuUtil.refreshMenuState(rfqMenu);
                add(rfqMenu);
            }
        } else if (selectionModel.supportsQuoteRequest()) {
            MenuUtil.refreshMenuState(rfqMenu);
            add(rfqMenu);
        }

        if (!sharedThreading) {
            add(AskIBOrdersAction.INSTANCE.createMenuItem(hotkeyMgr));
            // Show-legs is left out on quote tables even for combos, while adjusting the combo
            // factor is offered for any combo selection.
            if (!onQuoteTable && selectionModel.isCombo()) {
                add(ShowLegsAction.INSTANCE.createMenuItem(hotkeyMgr));
            }
            if (selectionModel.isCombo()) {
                add(AdjustComboFactorAction.INSTANCE.createMenuItem(hotkeyMgr));
            } 
            
            addSeparator();
            // Editing items need a writable model. On a quote table, only the DELETABLE_ROW model
            // gets Delete_Row, and insert, clear-row and the ticker submenu are omitted.
            if (!selectionModel.isReadOnly()) {
                if (!onQuoteTable) {
                    add(InsertBlankRowAction.INSTANCE.createMenuItem(hotkeyMgr));
                }

                if (!onQuoteTable) {
                    add(CancelAction.INSTANCE.createMenuItem(hotkeyMgr, "Delete_Row"));
                } else if (selectionModel.equals(SelectionModel.DELETABLE_ROW)) {
                    add(CancelAction.INSTANCE.createMenuItem(hotkeyMgr, "Delete_Row"));
                }

                if (!onQuoteTable) {
                    add(ClearRowAction.INSTANCE.createMenuItem(hotkeyMgr));
                    // Fixed and linked rows get no cut item; copy is added to the ticker menu
                    // regardless.
                    if (!selectionModel.isFixedRow() && !selectionModel.isLinkedRow()) {
                        tickerMenu.add(PageEditCut.INSTANCE.createMenuItem(hotkeyMgr));
                    }

                    JMenuItem menuItem = tickerMenu.add(PageEditCopy.INSTANCE.createMenuItem(hotkeyMgr));
                    // Besides the shared copy action, a CopyListener holding this menu is attached
                    // to the copy item.
                    menuItem.addActionListener(new CopyListener(this));
                    // Paste is omitted for the NONE model.
                    if (selectionModel != SelectionModel.NONE) {
                        tickerMenu.add(PageEditPaste.INSTANCE.createMenuItem(hotkeyMgr));
                    }

                    add(tickerMenu);
                    addSeparator();
                }

                // Reached only for a writable model outside shared threading, so next-contract
                // items never appear otherwise.
                if (selectionModel.supportsNextContract()) {
                    addNextContracts(hotkeyMgr);
                }
            }
        }

        // The trader, market-data and fundamentals submenus are all added only for tradable
        // models. quoteMenu is filled by the research menu builder and then nested inside
        // calendarMenu; it is never added to this menu directly.
        if (selectionModel.isTradable()) {
            traderMenu.add(ShowIntegratedTicketAction.INSTANCE.createMenuItem(hotkeyMgr));
            traderMenu.add(OrderTicketAction.INSTANCE.createMenuItem(hotkeyMgr));
            traderMenu.addSeparator();
            traderMenu.add(ShowAlgoTraderAction.INSTANCE.createMenuItem(hotkeyMgr, TagLabels.ALGO_TRADER.getKey()));
            if (getSettings().isBlotterEnabled()) {
                traderMenu.add(OpenBlotterAction.INSTANCE.createMenuItem(hotkeyMgr));
            }

            traderMenu.add(BookTraderAction.INSTANCE.createMenuItem(hotkeyMgr));
            traderMenu.add(ChartTraderAction.INSTANCE.createMenuItem(hotkeyMgr));
            if (getSettings().getPortfolioSettings().isGreeksEnabled()) {
                traderMenu.add(GreekPortfolioAction.INSTANCE.createMenuItem(hotkeyMgr));
            }

            traderMenu.add(OptionTraderAction.INSTANCE.createMenuItem(hotkeyMgr));
            traderMenu.add(ScaleTraderAction.INSTANCE.createMenuItem(hotkeyMgr));
            traderMenu.add(ShowSpreadTraderAction.INSTANCE.createMenuItem(hotkeyMgr));
            add(traderMenu);
            marketMenu.add(MarketDepthAction.INSTANCE.createMenuItem(hotkeyMgr));
            marketMenu.add(TimeAndSalesAction.INSTANCE.createMenuItem(hotkeyMgr));
            marketMenu.addSeparator();
            marketMenu.add(ShowArbitrageMeterAction.INSTANCE.createMenuItem(hotkeyMgr));
            getSettings().getResearch().getMenuBuilder().fill(quoteMenu);
            marketMenu.add(ShowNewsInternallyAction.INSTANCE.createMenuItem(hotkeyMgr));
            marketMenu.addSeparator();
            marketMenu.add(SetAlarmAction.INSTANCE.createMenuItem(hotkeyMgr, "Set_Alarm"));
            add(marketMenu);
            calendarMenu.add(ShowCompanyCalendarAction.INSTANCE.createMenuItem(hotkeyMgr));
            calendarMenu.add(ShowFundamentalsAction.INSTANCE.createMenuItem(hotkeyMgr));
            calendarMenu.add(quoteMenu);
            add(calendarMenu);
        }

        // Chart items end with a settings item from the chart support's template manager.
        if (selectionModel.supportsCharts()) {
            chartsMenu.add(NewChartAction.INSTANCE.createMenuItem(hotkeyMgr));
            chartsMenu.addSeparator();
            chartsMenu.add(AddSubChartAction.INSTANCE.createMenuItem(hotkeyMgr));
            chartsMenu.add(AddContractToChart.INSTANCE.createMenuItem(hotkeyMgr));
            chartsMenu.addSeparator();
            chartsMenu.add(TermStructureAction.INSTANCE.createMenuItem(hotkeyMgr));
            chartsMenu.addSeparator();
            chartsMenu.add(getSettings().getChartSupport().getTemplateManager().getMenuFactory().createItem(TagLabels.CHART_SETTINGS));
            add(chartsMenu);
        }
        if (selectionModel.supportsOrderMenu()) {
            add(selectionHandler);
        }

        // The description submenu is added for every model; only the positions item inside it
        // depends on settings.
        descriptionMenu.add(ShowDescriptionAction.INSTANCE.createMenuItem(hotkeyMgr));
        descriptionMenu.add(ShowDetailsAction.INSTANCE.createMenuItem(hotkeyMgr));
        if (getSettings().isPositionsEnabled()) {
            positionsItem = ShowPositionsAction.INSTANCE.createMenuItem(hotkeyMgr);
            descriptionMenu.add(positionsItem);
        }

        add(descriptionMenu);
        MenuUtil.refreshMenuState(descriptionMenu);
        // Without shared threading, the combo item is added only for the DEFAULT model with
        // combo-neutral enabled, a separator follows in either branch, and the dividend,
        // order-default and opening-position items may follow. With shared threading, only the
        // separator is added.
        if (!sharedThreading) {
            if (getSettings().isComboNeutralEnabled()) {
                if (SelectionModel.DEFAULT == selectionModel) {
                    add(comboItem);
                }

                addSeparator();
            } else {
                addSeparator();
            }

            if (selectionModel.supportsDividends()) {
                add(EditDividendsAction.INSTANCE.createMenuItem(hotkeyMgr));
            }

            if (selectionModel.supportsOrderDefaults()) {
                add(ConfigureOrderDefaultsAction.INSTANCE.createMenuItem(hotkeyMgr, TagLabels.ORDER_DEFAULTS.getKey()));
            }

            if (getSettings().isOpeningPositionEnabled()) {
                add(SetOpeningPositionAction.INSTANCE.createMenuItem(hotkeyMgr));
            }
        } else {
            addSeparator();
        }

        // The executions item is wrapped in a new HotkeyActionAdapter with the EXECUTIONS label
        // instead of coming from a shared instance.
        if (selectionModel.supportsExecutions()) {
            add(new HotkeyActionAdapter(hotkeyMgr, new ShowExecutionsAction(true), TagLabels.EXECUTIONS.getText()));
        }

        // finishInit runs after all items are in place; the menu is then bound to the selector
        // manager together with selectorState.
        finishInit();
        getSettings().getSelectorManager().getBinder().bind(this, selectorState);
    }

    /**
     * Fills the tradeMenu field and returns it. It is called only from the constructor, once per
     * menu, so items are not added twice.
     */
    private ActionMenu buildPositionsMenu(HotkeyHandler hotkeyHandler, SelectionModel selectionModel) {
        HotkeyMgr hotkeyMgr = hotkeyHandler.getHotkeyMgr();
        // Kept in locals so they can be disabled at the end when the client is FA-restricted.
        JMenuItem closeLongItem = CloseLongFAPositionAction.INSTANCE.createMenuItem(hotkeyMgr);
        JMenuItem closeShortItem = CloseShortFAPositionAction.INSTANCE.createMenuItem(hotkeyMgr);
        this.tradeMenu.add(DefaultBuyAction.INSTANCE.createMenuItem(hotkeyMgr));
        this.tradeMenu.add(DefaultSellAction.INSTANCE.createMenuItem(hotkeyMgr));
        this.tradeMenu.add(closeLongItem);
        this.tradeMenu.add(closeShortItem);
        this.tradeMenu.add(ClosePositionAction.INSTANCE.createMenuItem(hotkeyMgr));
        if (getSettings().isBlotterEnabled()) {
            this.tradeMenu.addSeparator();
            this.tradeMenu.add(CreateTicketAction.createMenuItem(hotkeyMgr, '1'));
            this.tradeMenu.add(CreateTicketAction.createMenuItem(hotkeyMgr, '2'));
        }

        if (getSettings().isShareLendingEnabled()) {
            this.tradeMenu.addSeparator();
            this.tradeMenu.add(PreBorrowSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
            this.tradeMenu.add(LoanSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
            this.tradeMenu.add(ReturnSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
            this.tradeMenu.add(RecallSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
            this.tradeMenu.add(RerateAction.INSTANCE.createMenuItem(hotkeyMgr));
        }

        // Only models that report separatesCloseAll get a separator before the close-all items.
        if (selectionModel.separatesCloseAll()) {
            this.tradeMenu.addSeparator();
        }

        this.tradeMenu.add(CloseAllPositionsAction.INSTANCE.createMenuItem(hotkeyMgr));
        this.tradeMenu.add(ClosePortionPositionsAction.INSTANCE.createMenuItem(hotkeyMgr));
        // The whole submenu is disabled when trading is disabled or the model is view-only.
        // Close-long and close-short are additionally disabled for FA-restricted settings, even
        // inside an enabled submenu.
        this.tradeMenu.setEnabled(!selectionModel.isTradingDisabled() && !selectionModel.isViewOnly());
        closeLongItem.setEnabled(!getSettings().isFaRestricted());
        closeShortItem.setEnabled(!getSettings().isFaRestricted());
        return this.tradeMenu;
    }

    /**
     * Adds one item per NextContractAction.ALL entry directly to this menu, then a separator, and
     * links the first item to that separator through ComponentFactory.linkRange.
     */
    private void addNextContracts(HotkeyMgr hotkeyMgr) {
        JMenuItem menuItem = null;

        for(int i = 0; i < NextContractAction.ALL.length; ++i) {
            HotkeyAction hotkeyAction = NextContractAction.ALL[i];
            JMenuItem menuItem1 = (new HotkeyActionAdapter(hotkeyMgr, hotkeyAction, hotkeyAction.getLabel())).createMenuItem();
            // Only the first created item is remembered. If ALL is empty, menuItem stays null and
            // linkRange receives null as its first argument.
            if (menuItem == null) {
                menuItem = menuItem1;
            }

            add(menuItem1);
        }

        JPopupMenu.Separator separator = new JPopupMenu.Separator();
        add(separator);
        ComponentFactory.linkRange((Component)menuItem, (Component)separator);
    }

    /**
     * May receive a null context, which disables the ticker submenu and the positions item.
     */
    public void updateState(OrderContext orderContext) {
        // The ticker submenu needs a context that is not read-only and a selection provider that
        // is not locked.
        this.tickerMenu.setEnabled(orderContext != null && !orderContext.isReadOnly() && !getSelectionActions().getProvider().isLocked());
        comboItem.setVisible(ComboNeutralMenu.isApplicable(orderContext));
        if (positionsItem != null) {
            // Enabled only for a context whose position type is not NONE.
            positionsItem.setEnabled(orderContext != null && orderContext.getPositionType() != PositionType2.NONE);
        }

        selectionHandler.update(orderContext);
    }

    /**
     * The cast is unchecked, so an argument that is not an OrderContext throws ClassCastException;
     * null passes through to updateState.
     */
    public void updateStateFromObject(Object object) {
        updateState((OrderContext)object);
    }

    /**
     * Releases the superclass resources first, then the selector state created in the constructor.
     */
    @Override
    public void destroy() {
        super.destroy();
        selectorState.destroy();
    }

    @Override
    protected void onSelectionChanged(SelectionChange selectionChange) {
        super.onSelectionChanged(selectionChange);
        getSettings().getSelectorManager().getBinder().bindPopup(this.chartsMenu.getPopupMenu());
    }

    
    /**
     * Static accessor that lets classes in this package reach this menu's own PageEditCopy
     * instance.
     */
    static PageEditCopy getCopyAction(TradePopupMenu popupMenu) { return popupMenu.copyAction; }
}
