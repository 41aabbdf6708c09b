/*
 * Turns hotkey commands and table selections into order work and user-interface actions. The order
 * work covers queuing, transmitting, cancelling, closing, reversing and rolling orders and
 * positions; the interface work marks, shows and edits the selected contracts and opens dialogs.
 * New orders usually pass through sendOrder into sendOrderWithDefaults, which stamps the origin,
 * order reference and extra flags and applies named defaults. transmitToPage then submits through
 * the subclass's page when getPage returns one, and through the order manager otherwise.
 * Transmission runs through transmitOrderChecked and resolveTransmitStatus, which send, ask or
 * fail depending on the registry lookup, submittability and unconfirmed alerts. Subclasses supply
 * the frame, hotkey manager, columns and view refresh, and the static bypassChecks flag, shared by
 * every instance, moves many methods onto a shorter branch.
 */
package trader.common.hotkey;

import feature.blotter.BlotterData;
import feature.blotter.BlotterTableController;
import feature.configure.HotkeyRouter;
import feature.configure.order.attached.AttachedOrderHelper;
import feature.configure.plugins.custom.section.CustomSectionStarter;
import feature.contract.RollContractDialog;
import feature.destination.DestinationType;
import feature.fx.PriceDisplayConfig;
import feature.messages.MessageConfig;
import feature.rss.ItemLauncher;
import feature.selector.FeatureKey;
import feature.slb.SlbPosition;

import portfolio.PositionCloser;

import brabeto.BrabeToController;
import brabeto.PositionEntry;

import jalrotor.AccountRegistry;
import jalrotor.portfolio.PortfolioAccountChoice;

import norrivio.attribs.OrderRef;
import norrivio.attribs.SideReversal;
import norrivio.attribs.slb.SLBOrderTypeEnum;

import lannovio.DepthRowSelection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

import jclient.BookListener;
import jclient.ClientDialog;
import jclient.ClosePosition;
import jclient.ContractLists;
import jclient.FixOrder;
import jclient.MainWindow;
import jclient.OrderContext;
import jclient.OrderCreator;
import jclient.OrderSnapshot;
import jclient.PortfolioTableFrame;
import jclient.PriceType;
import jclient.RssRow;
import jclient.StandaloneDialog;
import jclient.TablePageModel;
import jclient.TableRow;
import jclient.TotalRow;
import jclient.TradingClient;
import jclient.currency.CurrencyDialog;

import jcolumn.Columns;
import jcolumn.OrderTypeColumn;
import jcolumn.TIFColumn;

import jexec.PositionQuantities;

import jfa.allocations.AllocationParams;

import jfix.SideUtil;

import pelbetec.ComponentSpec;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;
import pelbetec.LoanSharesAction;
import pelbetec.NextContractAction;
import pelbetec.PreBorrowSharesAction;
import pelbetec.ReversePositionAction;
import pelbetec.order.PositionType;
import pelbetec.selection.AccountInfo;
import pelbetec.selection.SelectionCommand;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionUtils;

import ji18n.Language;

import belvalio.AttachedOrderData2;
import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.SpreadFlavor;
import belvalio.WindowGroup;

import jtable.basic.BasicTable;

import veldaren.OrderInfoDialog;
import veldaren.massedit.MassEditItem;
import veldaren.massedit.MassEditor;
import veldaren.massedit.UpdatePricesDialog;

import jutils.BooleanHolder;
import jutils.DateTimeValue;
import jutils.GlobalFlags;
import jutils.Log;

import trader.action.IActiveLocator;
import trader.alert.AlertModel;
import trader.alert.AlertPreviewer;
import trader.alert.data.Alert;
import trader.common.ContractCollector;
import trader.common.UrlOpener;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagLabels;
import trader.common.traverse.FocusTraversal;
import trader.common.web.BrowserLauncher;
import trader.order.ChildCreationInfo;
import trader.order.OrderEventHandler;
import trader.order.OrderMessageSink;
import trader.order.OrderOriginID;
import trader.order.OrderSinks;
import trader.order.UpdatePricesParameters$WhichOrders;
import trader.order.UpdatePricesPresets;
import trader.order.confirm.GeneralOrderConfirm;
import trader.order.entry.OrderEntryElements;
import trader.tab.TabContext;

public abstract class HotkeyHandler {
	/**
	 * Shared instance with a null client, the unknown origin and no extra flags, so getApp()
	 * returns null on it.
	 */
	public static final HotkeyHandler DEFAULT_HANDLER = new DefaultHotkeyHandler(null, OrderOriginID.UNKNOWN_ORODER_ORIGIN, 0L );
	/** Order client */
	private final OrderOriginID orderOrigin;
	/**
	 * Client whose order manager, registry, workspace and settings most actions reach through
	 * getApp().
	 */
	protected final TradingClient app;
	/** extra flags which will set to all orders */
	private final long extraFlags;
	/**
	 * Null until the first getDialogs call creates it; disposeDialogs releases it.
	 */
	private HotkeyRouter dialogs;
	
	/**App which runs this action*/
	public TradingClient getApp() { return app; }
	/**reference to the main window */
	public abstract JFrame getFrame();
	/**redraw data grids etc */
	public abstract void refreshView();
	/**
	 * Handed, together with getColumns(), to the dialog router in showDialog.
	 */
	public abstract HotkeyMgr getHotkeyMgr();
	/**
	 *@return order client type 
	 */
	public OrderOriginID getOrderOrigin() { return orderOrigin; }
	/** get account name for the tab */
	public String getAccountName() { return getApp().getAccount(); }
	
	/**
	 * @return columns for the page for which hotkey works (or null)
	 */
	public abstract Columns getColumns();
	
	/**
	 * Page that new orders are submitted through. Null here, so transmitToPage falls back to the
	 * order manager and openOrderElement never adds rows, unless a subclass returns a page.
	 */
	protected TablePageModel getPage() {
		return null;
	}
		
	/**
	 * @param orderOrigin order client type
	 */
	public HotkeyHandler(OrderOriginID orderOrigin) {
		// Binds the handler to the process-wide client singleton.
		this( TradingClient.getInstance(), orderOrigin );
	}
	
	public HotkeyHandler(TradingClient app, OrderOriginID orderOrigin) {
		// Zero extra flags, so applyOrderAttributes adds none.
		this(app, orderOrigin, 0);
	}
	
	public HotkeyHandler(TradingClient app, OrderOriginID orderOrigin, long extraFlags) {
		this.app = app;
		this.orderOrigin=orderOrigin;
		this.extraFlags = extraFlags;
	}
	
	/**
	 * Queues every order of the order's group, not just this one, tagged with this handler's
	 * origin.
	 */
	protected void queueOrder(FixOrder order) {
		getApp().getOrderManager().queueOrders(order.getOrderGroup().getOrders(), orderOrigin);
	}
	
	/**
	 * Resolves the IActiveLocator for the source with HotkeyAction.locate and passes every order
	 * of its active model to queueOrders under this handler's origin.
	 */
	public void onCancelAllOrders(Component source) {
		IActiveLocator activeLoc = (IActiveLocator) HotkeyAction.locate(IActiveLocator.class, source);
		// With checks on, a missing locator is logged and the method returns before it is
		// dereferenced.
		if( !bypassChecks ){
			if( activeLoc==null ) {
				Log.warn( "can't locate IActiveLocator implementer" );
				return;
			}
		}
		FixOrder orders[] = activeLoc.getActiveModel().getAllOrders();
	    getApp().getOrderManager().queueOrders(orders, orderOrigin);
	    if( bypassChecks ) Log.warn( "can't locate IActiveLocator implementer" );
	}
	
	/**called always when layout is changed (orders are sent / transmitted)*/
	public void onLayoutChanged() {}
	
	/**
	 * Interactive path: doAlert is true, so a null order prompts the user and a pending alert is
	 * confirmed by dialog; the returned status is dropped.
	 */
	public void transmitOrder(FixOrder order) {
		transmitOrderChecked(order, true);
	}
	
	public void confirmAndTransmit(Component source, FixOrder order) {
		// The order and this handler go to a ConfirmTransmitCallback that is passed to
		// GeneralOrderConfirm.confirm.
		GeneralOrderConfirm.confirm(source, order, new ConfirmTransmitCallback( this, order ));		
	}
	
	
	/**
	 * The order is prepared and then looked up by key in the registry. If the registry returns
	 * this same instance, its origin is set to this handler's origin unless it already carries a
	 * fixed origin. If it returns another instance or none, the origin is left as it is. Both
	 * cases end in resolveTransmitStatus on the passed order, so doAlert decides whether that call
	 * sends the order or only reports.
	 */
	protected TransmitStatus transmitOrderChecked(FixOrder order, boolean doAlert) {
	    FixOrder transmitOrder = order;
		if( !bypassChecks ){
			// A null order fails: with doAlert the user is asked to select one, otherwise only a
			// warning is logged.
			if( order==null ) {
				if( doAlert ) {
					Log.showInfo(getFrame(), Language.translate("Please_select_an_order"));
					if( bypassChecks ) Log.warn("Can not transmit due to not selected order!");
				} else {
					Log.warn("Can not transmit due to not selected order!");
				}
				return TransmitStatus.FAILED_TO_TRANSMIT;
			}
			getApp().getOrderManager().prepareForTransmit(order);
			transmitOrder = getApp().getOrderRegistry().find(order.getOrderKey());
		}
		if( !bypassChecks ){
			if( transmitOrder==order ) {
			    if( !bypassChecks ){
    			    if( !OrderOriginID.isFixedOrigin( order.getOrigin()) ) order.setOrigin(orderOrigin);
    			    transmitOrder = order;
			    } else {
                    order.setOrigin(orderOrigin);
                    transmitOrder = order;
			    }
			} else {
				return resolveTransmitStatus(order, doAlert);
			}
		} else {
            // With bypassChecks set, the origin is overwritten even when it is a fixed one.
            order.setOrigin(orderOrigin);
            transmitOrder = order;
		}
		return resolveTransmitStatus(order, doAlert);
	}
	
	/**
	 * A non-submittable order fails. A submittable one needs an alert when it has alerts that are
	 * not yet confirmed. With doAlert, a needed alert is confirmed by dialog and activated on yes,
	 * then the order is transmitted, giving TRANSMITTED or FAILED_TO_TRANSMIT. Without doAlert
	 * nothing is sent: an order with unconfirmed alerts gives NEEDS_ALERT_CONFIRMATION, and one
	 * without alerts gives TRANSMIT_ALLOWED. With bypassChecks set the result is
	 * FAILED_TO_TRANSMIT.
	 */
	protected TransmitStatus resolveTransmitStatus( FixOrder order, boolean doAlert ){
	    TransmitStatus readyToSend = TransmitStatus.TRANSMITTED;
	    if( !bypassChecks ){
    		if( order.isSubmittable() ) {
    			// Alerts that are already confirmed don't ask again, so only hasAlerts combined
    			// with not isAlertConfirmed needs confirmation.
    			boolean hasNotHeld = order.hasAlerts();
    			if( !bypassChecks ){
    			    if( !hasNotHeld) { hasNotHeld = false; } else { hasNotHeld = !order.isAlertConfirmed(); }
    			}
    			boolean needsAlert= hasNotHeld;
    			if( !bypassChecks ){
    			    if( doAlert ){
        				boolean alertOk = true;
        				if( needsAlert ) {
        				    alertOk = MessageConfig.ALERT_TRANSMIT.confirm(getFrame(), new String[] { order.getDescription()});
        					// The alert is activated only after the user agrees, and before the
        					// order is transmitted.
        					if( alertOk ) Alert.activate(order);
        				}
        				if( alertOk ) getApp().getOrderManager().transmit(order);
        			    readyToSend = alertOk ? TransmitStatus.TRANSMITTED : TransmitStatus.FAILED_TO_TRANSMIT;
    			    } else {
    			        readyToSend = needsAlert ? TransmitStatus.NEEDS_ALERT_CONFIRMATION : TransmitStatus.TRANSMIT_ALLOWED;
    			    }
    			} else {
                    readyToSend = needsAlert ? TransmitStatus.NEEDS_ALERT_CONFIRMATION : TransmitStatus.TRANSMIT_ALLOWED;
    			}
    		} else {
    			Log.error("order can't be submitted this this context");
    			readyToSend = TransmitStatus.FAILED_TO_TRANSMIT;
    		}
	    } else {
	        readyToSend = TransmitStatus.FAILED_TO_TRANSMIT;
	    }
	    return readyToSend;
	}
	
	
	/**
	 * Hands the array straight to the order manager, with no preparation, origin stamping or alert
	 * check.
	 */
	public void sendOrders( FixOrder[] array ) {
		getApp().getOrderManager().transmitOrders(array);
	}
	
	/**
	 * Each order is prepared first. A single order goes through transmitOrder with its own
	 * dialogs. Any other count, including an empty list, asks TRANSMIT_MULTIPLE first. Each order
	 * is then checked without dialogs: ones needing alert confirmation are collected, and the
	 * first failure stops the loop and the whole batch. One ALERT_MULTIPLE question covers all
	 * pending alerts and activates them on yes. Finally the whole list goes to transmitOrders in
	 * one call.
	 */
	public void transmitOrderList(List orderList) {
	    boolean doConf = true;
	    if( !bypassChecks ){
    		for(Iterator it=orderList.iterator(); it.hasNext();) {
    			FixOrder order = (FixOrder) it.next();
    			getApp().getOrderManager().prepareForTransmit(order);
    		}
    		doConf = orderList.size()!=1;
    		if( !bypassChecks ){
        		if( doConf ) {
        			doConf = MessageConfig.TRANSMIT_MULTIPLE.ask(getFrame());
        			if( !bypassChecks ){if( !doConf) return;}
        		} else {
        			transmitOrder((FixOrder) orderList.get(0));
        			return;
        		}
    		}
	    }
		
		// check for alert confirmation
		List alertList = new LinkedList();
		boolean creatable=true;
		for(Iterator it=orderList.iterator(); it.hasNext();) {
			FixOrder order = (FixOrder) it.next();
			
			// With doAlert false, transmitOrderChecked only reports and sends nothing, so the real
			// send is the batch call at the end.
			TransmitStatus result = transmitOrderChecked(order, false);
			if( !bypassChecks ){
    			if( result==TransmitStatus.NEEDS_ALERT_CONFIRMATION ) {
    				alertList.add(order);
    			} else if( result==TransmitStatus.FAILED_TO_TRANSMIT ) {
    				creatable=false;
    				break;
    			}
			
			}
		}
        if( !bypassChecks ){
    		if( creatable==true && alertList.size()>0 ) {
    		    creatable = MessageConfig.ALERT_MULTIPLE.ask(getFrame());
    		    if( !bypassChecks ){
        			if( creatable ) {
        				for(Iterator it=alertList.iterator(); it.hasNext(); ) {
        					FixOrder order = (FixOrder) it.next();
        					Alert.activate(order);
        				}
        			}
    			}
    		}
		    // A refused alert question or a failed order ends here, before anything is
		    // transmitted.
		    if( !bypassChecks ){if( !creatable ) return;}
		}
		
		// transmit orders
	    FixOrder[] array = new FixOrder[orderList.size()];
		orderList.toArray(array);
		getApp().getOrderManager().transmitOrders(array);
	}

	/**
	 * Builds parallel arrays of contract ids and signed quantities for the risk refresh. Side code
	 * 49, the character '1', counts as positive and any other side as negative, so 100 on side '1'
	 * gives +100 and 100 on another side gives -100. The first non-null account found is used;
	 * orders on a different account are logged but still included.
	 */
	public void checkRiskForOrders(List selectedOrders) {

		int ids[] = new int[selectedOrders.size()];
		int qty[] = new int[selectedOrders.size()];
		String acc = null;

		for(int i=0, len = selectedOrders.size(); i<len; ++i ) {
			FixOrder order = (FixOrder) selectedOrders.get(i);
			ids[i] = order.getContractId();
			qty[i] = (49 == order.getSide() ? +1 : -1) * order.getQuantity();

            if (acc == null)
                acc = order.getAccount();
            else if (!acc.equals(order.getAccount()))
                Log.info("CheckRisk for different accounts! Selected " + acc);
		}
		
		// acc is still null only when the list is empty or every order has a null account; the
		// refresh then runs without any account switch.
		if( acc == null )
		{
		    BrabeToController.getInstance().refreshPositions(ids, qty);
		    return;
		}
		
		// Orders on the tab's own account are refreshed in place with no switch.
		if (Log.equal(getAccountName(), acc))
		{
		    BrabeToController.getInstance().refreshPositions(ids, qty);
		    return;
		}
		
		Log.info("CheckRisk switches account based on order");
		// Advisor, managed and linked accounts reset the account view before the switch. With
		// checks on, the nested tests reduce to the OR of the three flags.
		boolean force = getApp().isFinancialAdvisor();
		if( !bypassChecks ){
    		if( !force) {
    			force = getApp().isManagedAccount();
    			if( !bypassChecks ){
        			if( !force) {
        				force = getApp().isLinkedAccount();
        				if( !bypassChecks ){
            				if( !force) force = false; else force = true;
        				}
        			} else {
        				force = true;
        			}
    			}
    		} else {
    			force = true;
    		}
		}
		if( force ) getApp().resetAccountView();

		// The account switch comes before the refresh, so positions are refreshed under the
		// orders' account.
		getApp().switchAccount(true, acc, false);
		BrabeToController.getInstance().refreshPositions(ids, qty);
	}

	/**
	 * checks whether order should be reversed (configure) and flips the side
	 */
	public void reverseSideIfNeeded( FixOrder order ) {
		boolean reverse = SideReversal.KEY.isSet(order);
		// With bypassChecks set the order is left unchanged even when the key is set.
		if( !bypassChecks && reverse ) {
			SideReversal.apply(order, SideUtil.reverse(order.getAction() ) );
		}
	}
	
	public void cancelOrders(FixOrder[] orders) {
	    getApp().getOrderManager().cancelOrders(orders);
	}

	/** Cancels the order of a selection made by a click on the order's cancel cell. */
	public void execute(pelbetec.selection.OrderSelection selection) {
		// A null selection, or a selection without an order, is ignored.
		if( selection != null && selection.getOrder() != null )
			cancelOrders(new FixOrder[] { selection.getOrder() });
	}
	
	public void processSelection(AccountInfo[] selection) {
		// queue is true, so working orders are queued as well.
		applyToSelection(selection, true);
	}
	
	/**
	 * default implementation takes selected/active order and queues it
	 * @param selection current selection
	 * @param queue whether to queue orders which are already working
	 */
	public void applyToSelection(AccountInfo[] selection, boolean queue) {
		if( selection!=null ) {
			for( int i=0; i<selection.length; ++i ) {

			    // Uses the row's own order, else its parent order; rows with neither are skipped.
			    FixOrder specificOrder = selection[i].isOrder() ? selection[i].getOrder() : 
			    	( selection[i].getParentOrder()!=null ? ( selection[i].getParentOrder() ) : null );
			    // Orders that are not working are queued in every case; working ones only when
			    // queue is true.
			    if( specificOrder != null && ( !specificOrder.isWorking() || queue ) ) {
			        queueOrder(specificOrder);
			    }
			}
		}
	}
	
	/**
	 * shows order ticket for current order
	 */
	public void onOrderTicket() {
		Log.showInfo(getFrame(), Language.translate("Please_select_something"));
	}
	
	/**
	 * creates an order for given contract
	 */
	public void createOrderForContract(OrderContext cat) {
		// Sends a fresh creator for this handler's origin through sendOrder, so attributes and
		// defaults are applied before submission.
		sendOrder(OrderCreator.forOrigin(orderOrigin), cat, OrderEventHandler.DEFAULT_HANDLER );			
	}
	
	/**
	 * An order with attached orders opens on the attached orders element; a null order with checks
	 * on, or any other order, opens with no element.
	 */
	public void openOrderEditor(FixOrder order) {
        if( !bypassChecks ){
    		if( order==null ) {
    			openOrderElement(order, null);
    			return;
    		}
        }
		if( order.hasAttachedOrders() ) {
			openOrderElement(order, OrderEntryElements.ATTACHED_ORDERS );
		} else {
			openOrderElement(order, null);
		}
	}

	public void openOrderElement(FixOrder order, ComponentElement element) {
		// Captured before open(), because the check below compares it with the order's state after
		// the editor returns to tell whether this ticket sent the order.
		boolean fresh = order != null && !order.isTransmitted();
		getApp().getOrderManager().getOrderEditor().open(order, element);
		// a new order the ticket sent shows on the page, as the orders this handler submits
		TablePageModel page = getPage();
		// A rowForId below zero means the page has no row for the order yet, so it is never added
		// twice.
		if (fresh && order.isTransmitted() && page != null && page.rowForId(order.getOrderId()) < 0) {
			page.addOrder(order);
		}
	}

	
	/**
	 * The hotkey actions call this last: when nothing was processed, it shows the error and throws
	 * an invalid-selection exception.
	 */
	protected void requireValidTicker( boolean validTicker ) throws HotkeyException {
		if( validTicker==false) {
			showError(Language.translate("please_select_valid_ticker"));
			throw HotkeyException.invalidSelection();
		}		
	}
	
	/**
	 * Collects the contexts of non-order rows into a ContractCollector and skips order rows. With
	 * bypassChecks set nothing is added, so the array is empty.
	 */
	private OrderContext[] collectContracts( AccountInfo[] selection ){
	    ContractCollector coll = new ContractCollector();
		for(int i=0,len= selection.length; i<len; ++i ) {
			AccountInfo info = selection[i];
			boolean verify = info.isOrder();
			if( !bypassChecks ){
    			if( !verify || bypassChecks ) {
            		coll.add(info.getContext());
            	}
			}
		}
		return coll.toArray();
	}
	
	
	/**
	 * handles hotkey action on given selection.
	 * Builds array of contracts of the selected positions and calls processContracts().
	 * 
	 * @throws HotkeyException if no contract was processed
	 */
	public void handleAction(HotkeyAction action, AccountInfo[] selection) throws HotkeyException {
		// Keeps only position rows. When the account is not restricted and some position is
		// non-empty, their contracts go to processContracts with the action's confirmation flag.
		// Every other case, including an empty filter result, leaves hasValidTicker false and
		// throws through requireValidTicker.
		AccountInfo[] filter = SelectionUtils.filter(selection, SelectionFilter.POSITIONS );
		
		boolean hasValidTicker = false;
		if( !bypassChecks ){
    		if( !getApp().getAccountModel().isRestricted(getAccountName())
    				&& SelectionUtils.contains(filter, SelectionFilter.NON_EMPTY ) ) {
    			OrderContext[] contracts = collectContracts(filter);
    			hasValidTicker = processContracts( contracts, action.needsConfirmation() );
    		}		
		}
        requireValidTicker(hasValidTicker);
	}
	
	/**
	 * submits order for each position of received contracts
	 * 
	 * @param contracts list of contracts
	 * @param confirm whether to ask for confirmation
	 * @return true if order is sent
	 */
	public boolean processContracts(OrderContext[] contracts, boolean confirm) {
		// Uses the tab's account and the default event handler.
		return processContractsFor(getAccountName(), contracts, confirm, OrderEventHandler.DEFAULT_HANDLER );
	}
	
	/**
	 * submits order for each position of received contracts
	 * 
	 * @param contracts list of contracts
	 * @param confirm whether to ask for confirmation
	 */
	public boolean processContractsFor(final String account, OrderContext[] contracts, final boolean confirm, OrderEventHandler orderHandler) {
	    // With checks on, a non-empty array opens a PositionCloser for the account and returns
	    // true at once. The orders come later through ClosePositionCallback, so true means the
	    // closer was shown, not that an order was sent. An empty array returns false.
	    int length = contracts.length;
		if( !bypassChecks ){
    		if( length!=0 ) {
    			
    			PositionCloser positionCloser = new PositionCloser(getFrame(), contracts, new ClosePositionCallback( this, account, confirm, orderHandler ));
    			positionCloser.show(account, true);
    			return true;
    		}
    		length = 0;
		}
		return (length & 1) != 0;
	}
	
	/** sends closes for specified context/account */
	private void closePositionBoth(String account, OrderContext ctr, boolean confirmEachOrder, OrderEventHandler orderHandler, ClosePosition position) {
		// for slb positions close each SLB position
		if( !bypassChecks ){
    		if( ctr.isSlb() ) {
    			closeSlbPositions(account, ctr, confirmEachOrder, orderHandler, position);
    			return;
    		}
		}
		
		// get long and short positions
		PositionQuantities laPos = new PositionQuantities(account, ctr);
		boolean proceed = PositionEntry.isZero(laPos.getLong()) == false;
		if( !bypassChecks ){
            // long position exists?
    		proceed = PositionEntry.isZero(laPos.getLong()) == false;
    		if( proceed ) closePositionQuantity(account, ctr, laPos.getLong(), confirmEachOrder, orderHandler, position);
    		proceed = PositionEntry.isZero(laPos.getShort()) == false;
		}
		// short position exists?

		if( proceed ) closePositionQuantity(account, ctr, laPos.getShort(), confirmEachOrder, orderHandler, position );
	}

	/** sends closes for all SLB positions found */
	private void closeSlbPositions(String account, OrderContext context, boolean confirmEachOrder, OrderEventHandler orderHandler, ClosePosition position) {
		// Sends one close per SLB position of the contract, using that position's quantity, price,
		// exchange and reference. Each order has an SLB close type, an absolute price, a blank
		// open/close code and no order type. With checks on, a null creator is skipped.
		List slbPositions = AccountRegistry.INSTANCE.getSlbData().forContract(context.getConid()).getPositions();
		for(Iterator i=slbPositions.iterator(); i.hasNext();) {
			SlbPosition slb = (SlbPosition) i.next();
			
			OrderCreator oc = OrderCreator.createClose( context, account, slb.getQuantity(), 100, OrderOriginID.LIMITS_GUI, position );
			if( !bypassChecks ){
    			if( oc!=null ) {
    				oc.setOpenClose(' ');
    				oc.setOrderType(syvivio.OrderType.NONE);
    				oc.getAttributes().setSlbOrderType(SLBOrderTypeEnum.CLOSE);
    				oc.getAttributes().setSlbReference(slb.getReference());
    				oc.setExchange(slb.getExchange());
    				oc.setPriceType(PriceType.ABSOLUTE);
    				oc.setConfirm(confirmEachOrder);
    				oc.setPrice( slb.getPrice());
    				sendOrder(oc, context, orderHandler );			
    			}
			} else {
				oc.setPrice( slb.getPrice());
				sendOrder(oc, context, orderHandler );			
			}
		}
	}

	private void closePositionQuantity(String account, OrderContext context, double quantity, boolean confirmEachOrder, OrderEventHandler orderHandler, ClosePosition position) {
		// Takes the quantity as passed; with checks on, a null creator shows a notice and nothing
		// is sent.
		OrderCreator oc = OrderCreator.createClose( context, account, quantity, 100, OrderOriginID.LIMITS_GUI, position );
		if( !bypassChecks ){
    		if( oc==null ) {
    			Log.showInfo(getApp().getMainFrame(), Language.translate("Close_order_cannot_be_created"));
    			return;
    		}
		}
		oc.setConfirm(confirmEachOrder);
		sendOrder(oc, context, orderHandler );			
	}
	
	/** reverses side of given positions and send new order */
	public final void reverseSidePositions(ReversePositionAction action, AccountInfo[] selection) throws HotkeyException {
		boolean positionFound = false;
		for(int i=0; i<selection.length; ++i ) {
			AccountInfo info = selection[i];
			if( bypassChecks ) return;
			if( !bypassChecks && ( !info.isOrder() || bypassChecks ) ) {
			    OrderCreator oc = OrderCreator.createReverse(info.getContext(), action.getPercentage() );
			    if( !bypassChecks){
    				if( oc!=null || bypassChecks ) {
    					oc.setConfirm(action.needsConfirmation() );
    					sendOrder(oc, info.getContext(), OrderEventHandler.DEFAULT_HANDLER);
    					positionFound=true;
    				}
			    } else {
                    oc.setConfirm(action.needsConfirmation() );
                    sendOrder(oc, info.getContext(), OrderEventHandler.DEFAULT_HANDLER);
                    positionFound=true;
			    }
			}
		}
		
		requireValidTicker(positionFound);
	}
	
	/** reverses side of given positions and send new order */
	public final void reversePositions(ReversePositionAction action, AccountInfo[] selection) throws HotkeyException {
		boolean positionFound = false;
		boolean isAllocationSeries = getApp().getAccountModel().isAllocationSeries();
		
		// Holds a side character; it is set below before any order is sent.
		int open = '0';
		if( isAllocationSeries )  {
			// position type of the action decides the side
			if( action.getPositionType() == PositionType.LONG ) open = '2';
			else if( action.getPositionType() == PositionType.SHORT ) open = '1';
			else {
				Log.error( "Unable to create Reverse Position executor - position type is not specified:" + action.getPositionType() );
				return;
			}
		}
		// for simple serie position type is ignored
		double ratio = -(100d+action.getPercentage())/100;
		// One selected row marks the orders as single-position closes, more rows as multi-position
		// closes.
		ClosePosition clp = ( selection.length== 1 ) ? ClosePosition.CLOSE_SINGLE_POSITION : ClosePosition.CLOSE_MULTI_POSITIONS;
		for(int i=0; i<selection.length; ++i ) {
			AccountInfo info = selection[i];
			if( bypassChecks) return;
			// Only non-order rows that have a context produce orders.
			if( !bypassChecks && ( !info.isOrder() && (info.getContext()!=null || bypassChecks) ) ){
		    	OrderCreator oc = new OrderCreator(OrderOriginID.REVERSE_POSITION);
	    		if( isAllocationSeries ) {
	    			oc.setAllocation( AllocationParams.forPercentage(action.getPercentage() ));
	    		} else {
	    			boolean hasPosition = info.getContext().getContract().getPosition().isOpen();
	    			if( !hasPosition ) continue;
	    			// side opposite to the current position
	    			open = info.getContext().getContract().getPosition().getSize() > 0 ? '2' : '1';
		    		oc.setQuantity( Math.abs( PositionEntry.roundQuantity(ratio * info.getContext().getContract().getPosition().getSize()) ) );
	    		}
	    		
	    		oc.setSide( (char) open);
	    		oc.setClosePosition(clp);
	    		oc.setConfirm(action.needsConfirmation() );
	    		sendOrder(oc, info.getContext(), OrderEventHandler.DEFAULT_HANDLER);
	    		positionFound = true;
	    	}
		}
		requireValidTicker(positionFound);
	}
	
	/**
	 * creates orders to roll to next contract 
	 * 
	 * @param action hotkey action
	 * @param selection user selection
	 * @param filter only positions accepted by the filter will be rolled
	 * @throws HotkeyException if nothing to dispatch 
	 */
	public final void rollToNextContract( NextContractAction action, AccountInfo[] selection, SelectionFilter filter) throws HotkeyException {
		// For each row the filter accepts that has a context and contract, a RollContractDialog
		// proposes the action's next expiry after the row's expiry, with the action's roll mode,
		// offset and auto-transmit flag, and RollPositionListener receives the result. Showing at
		// least one dialog counts as success; otherwise the method throws.
		boolean hasContract = false;
		for( int i=0; i<selection.length; ++i ) {
			AccountInfo info = selection[i];
			if( bypassChecks) return;
			if( !bypassChecks && filter.accepts(info) ) {
				if( !bypassChecks && (info.getContext()!=null || bypassChecks) && (info.getContext().getContract()!=null  || bypassChecks) ){
					RollContractDialog proposeDialog = RollContractDialog.create(
						info.getContext(),
						new RollPositionListener( this, info),
						action.getNextExpiry(info.getContext().getExpiry()),
						action.getRollMode(), action.getOffset(), action.isAutoTransmit() );
					proposeDialog.show();
					hasContract = true;
				}
			}
		}
		
		requireValidTicker(hasContract);
	}
	
	/**
	 * allows to customize order
	 */
	protected void customizeOrder(OrderCreator creator) {
	    // empty execute
	}

    /**
     * No-op by default.
     */
    public void onRecenter() {
        // empty execute
    }
    
   
	/**
	 * Works on the first selected row only. The action customizes its template for that row, and
	 * an SLB contract picked from the portfolio is left to a portfolio listener. Any other order
	 * is sent at once with the row's named default key and a CreateOrderCallback. A selection the
	 * action rejects throws through requireValidTicker.
	 */
	public void createOrder( CreateOrderAction action, AccountInfo[] selection) throws HotkeyException {
	    if( !bypassChecks ){
    	    if( action.accepts(selection)) {
                AccountInfo info = selection[0];
                OrderCreator creator = action.getTemplate();
                OrderContext contract = info.getContext();
               	OrderCreator finalCreator = action.customize(creator, info);
               	// an order given no size takes the user's defaults of its contract (the general ones), as the depth window's
               	if( finalCreator.getQuantity()==0 )
               		contract.getSettings().getOrderDefaults().find(contract.getSymbol(), contract.getSecType()).apply(contract, finalCreator);
               	// A true result means a listener now owns the order, so it must not be sent here
               	// as well.
               	if( !createWithPortfolioListener( action, contract, finalCreator, info ) ) {
               		sendOrderWithDefaults(finalCreator, selection[0].getDefaultKey(), contract, new CreateOrderCallback(this, action));
               	}
    	    } else {
                requireValidTicker(false);
    	    }

	    }
		
	}

    public void onSelectionEmpty(AccountInfo[] selection) {
        // empty execute
    }

	/**
	 * creates order as listener on portfolio data
	 */
	private boolean createWithPortfolioListener(CreateOrderAction action,
			final OrderContext cat, final OrderCreator creator, AccountInfo selection ) {
	    // Registers an SlbOrderListener on portfolio data for SLB contracts selected from the
	    // portfolio, and returns true so that createOrder doesn't send the order itself. The
	    // listener holds the creator, context, row and action.
	    boolean listening = false;
	    if( !bypassChecks ){
    		boolean isSlb = cat.isSlb();
    		if( isSlb && selection.getSource().getKind() == SelectionModel.PORTFOLIO) {
    			getApp().getWorkspace().getPortfolioData().addListener( 
    					new SlbOrderListener(this, cat, creator, selection, action ));
    			listening = true;
    		}
	    }
		return listening;
	}
	
	/**
	 * makes order from orderbook record using pattern from action
	 */
	public void createOrderFromBook(CreateOrderAction action, DepthRowSelection selection) {
		
	    // Works on a copy, so the action's template is not changed by the edits below.
	    OrderCreator creator = action.getTemplate().copy();
	    creator.setOrigin(OrderOriginID.DEPTH_TABLE_ORDER_ORIGIN);
	    if( !bypassChecks ){
    		// A template quantity of 0 takes the selection's size (OneSideBookTable puts the size its defaults give in its quantity).
    		if( creator.getQuantity()==0) creator.setQuantity(selection.getQuantity());
    		// A market-depth price type becomes an absolute price at the depth row's price.
    		if( creator.getPriceType()==PriceType.MKT_DEPTH_PRICE ) {
    			creator.setPriceType(PriceType.ABSOLUTE);
                creator.setPrice(selection.getPrice());
    		}
            // The exchange is SMART when the contract's valid exchanges contain "SMART";
            // otherwise, and when the list is null, it is the contract's own exchange.
            String tradableOn = selection.getContext().getValidExchanges();
            if( !bypassChecks ){
                if( tradableOn==null ) {
                    creator.setExchange(selection.getContext().getExchange());
                } else {
                    if( tradableOn.indexOf("SMART")>=0 ) {
                        creator.setExchange("SMART");
                        if( bypassChecks) creator.setExchange(selection.getContext().getExchange());
                    } else {
                        creator.setExchange(selection.getContext().getExchange());
                    }
                }
            }
	    }
		sendOrder(creator, selection.getContext(), new CreateOrderCallback(this, action));
		if( GlobalFlags.ACTIVE ) bypassChecks = !bypassChecks;
	}		
	
	public void sendOrder(OrderCreator creator, OrderContext orderContext, OrderEventHandler orderHandler) {
		// With no named key, applyOrderDefaults clears the creator's order default whether or not
		// the feature is enabled.
		sendOrderWithDefaults(creator, null, orderContext, orderHandler );
	}
	
	/**
	 * sends new order using the named order defaults
	 */
	public void sendOrderWithDefaults(OrderCreator creator, NamedDefaultKey key, OrderContext orderContext, OrderEventHandler orderHandler) {
		// Attributes go on first and named defaults second, then the finished creator is submitted
		// to the page or to the order manager.
		applyOrderAttributes(creator);
		applyOrderDefaults(creator, key);
		transmitToPage(orderContext, creator, getPage(), orderHandler);
	}
	
	
	protected void applyOrderDefaults(OrderCreator creator, NamedDefaultKey key) {
		// With named order defaults enabled, the key's default is used and a null key clears it;
		// with the feature off the default is always cleared.
		if( getApp().getFeatureSettings().isEnabled(FeatureKey.NAMED_ORDER_DEFAULTS) ) {
			creator.setOrderDefault( key == null ? null : key.getOrderDefault() );
		} else {
			creator.setOrderDefault( (OrderDefault) null );
		}
	}
	
	/**
	 * Stamps this handler's origin unless the creator's origin is fixed or PRESERVED_ORIGIN. Sets
	 * the order reference to the origin's name, or removes it when Log.isNotEmpty rejects the
	 * name. Adds extraFlags when non-zero and the creator has none. With bypassChecks set only the
	 * reference step runs.
	 */
	public void applyOrderAttributes(OrderCreator creator){
        if( !bypassChecks ){ 
    		if (!OrderOriginID.isFixedOrigin( creator .getOrigin())  )
    			if( bypassChecks || creator.getOrigin()!=OrderOriginID.PRESERVED_ORIGIN ) creator.setOrigin(orderOrigin);
    
    		if (!Log.isNotEmpty(getOriginName()))
    			creator.getAttributes().remove(OrderRef.KEY );
    		else
    			creator.getAttributes().setOrderRef(getOriginName());
    		
    		if (extraFlags != 0 && !creator.getAttributes().hasExtraFlags())
    			creator.getAttributes().setExtraFlags(extraFlags);
		} else {
            if (!Log.isNotEmpty(getOriginName()))
                creator.getAttributes().remove(OrderRef.KEY );
            else
                creator.getAttributes().setOrderRef(getOriginName());
		}
    }
	
	protected String getOriginName() {
		// Null when the handler has no origin, which makes applyOrderAttributes remove the order
		// reference.
		return orderOrigin == null ? null : orderOrigin.getName();
	}
	
	/**actially submits order to the page*/
	protected final void transmitToPage( final OrderContext orderContext, OrderCreator creator, TablePageModel page, OrderEventHandler orderHandler ) {
		// With a page, the page prepares and submits the creator, and PageSubmitCallback carries
		// the context, creator, page and event handler. Without a page, or with bypassChecks set,
		// the order manager submits it with the handler returned by adjustCallback.
		if( !bypassChecks ){
    	    if( page != null ) {
			
    			page.prepare(creator);
    			page.submit(orderContext, creator, new PageSubmitCallback(this, orderContext, creator, page, orderHandler));
    			return;
    		}
		}
        getApp().getOrderManager().submitOrder(orderContext, creator, page, adjustCallback(orderHandler));		
	}
	
	/**
	 * adjust callback according to specific need
	 */
	protected OrderEventHandler adjustCallback( OrderEventHandler handler ) {
	    // Returns the handler unchanged here; subclasses may wrap it. Only the order manager path
	    // uses it, not the page path.
	    return handler;
	}

	public void preBorrowShares(PreBorrowSharesAction action, AccountInfo[] selection) throws HotkeyException {
		if( action.accepts(selection)) {
			// The work is left to a PreBorrowTask registered as a portfolio data listener; a
			// selection the action rejects throws.
			getApp().getWorkspace().getPortfolioData().addListener(new PreBorrowTask(this, action, selection));
		} else {
            requireValidTicker(false);
		}
	}
	
	public void loanShares(LoanSharesAction action, AccountInfo[] selection) throws HotkeyException {
		if( action.accepts(selection)) {
			// The work is left to a LoanSharesTask registered as a portfolio data listener; a
			// selection the action rejects throws.
			getApp().getWorkspace().getPortfolioData().addListener(new LoanSharesTask(this, action, selection));
		} else {
			requireValidTicker(false);
		}
	}
	
	public final void addContractsToList(AccountInfo[] selection) throws HotkeyException {
		// Adds the selection's contexts to the default contract list under the parent window; an
		// empty selection, or bypassChecks, throws through requireValidTicker.
		OrderContext[] contracts = SelectionUtils.getContexts(selection);
		if( !bypassChecks ){
    		if( contracts.length>0 ) {
    			ContractLists.DEFAULT.addContracts(getApp().getParentWindow(), 15, contracts );
    			return;
    		} else { 
                requireValidTicker(false);
    		} 
		}
        requireValidTicker(false);
	}
	
	
	/**
	 * adds selected contracts to sink
	 */
	public final void addFromSelection( AccountInfo[] selection ) throws HotkeyException {
		// An empty selection sends the EMPTY context to the contract sink and counts as success.
		// Otherwise contexts are added one at a time under Log.lock(), up to 1000: at index 1000 a
		// TOO_MANY_ITEMS message is shown and the rest are dropped, so 1500 rows add 1000.
		boolean ok = false;
		if( !bypassChecks ){ 
    		if( selection.length==0) {
    			getApp().getContractSink().add(OrderContext.EMPTY, null);
    			ok = true;
    			requireValidTicker(ok);
    			return;
    		}
		}
		
		for(int i=0; i< selection.length; ++i ) {
			if( bypassChecks ) return;
			if(!bypassChecks && i>=1000 ) {
				MessageConfig.TOO_MANY_ITEMS.show( new String[] { "1000" });
				break;
			}
			synchronized( Log.lock() ){
				getApp().getContractSink().add(selection[i].getContext(), null);
				ok = true;
			}
		}
		requireValidTicker(ok);
	}
	
	public final void setSelectionMarker( AccountInfo[] selection ) {
		boolean ok = false;
		// Marks each selected context; an empty selection marks null.
		for(int i=0; i< selection.length; ++i ) {
			getApp().getMarker().mark( selection [i].getContext() );
			ok = true;
			if( bypassChecks ) return;
		}

		if( !ok )
			getApp().getMarker().mark( (OrderContext) null );
	}

	
	public final void applySpreadFlavor( AccountInfo[] selection ) {
		boolean ok = false;
		// Applies the spread flavor of each selected context; an empty selection applies the
		// default flavor instead.
		for(int i=0; i< selection.length; ++i ) {
	    	SpreadFlavor.apply( getApp(), selection [i].getContext() );
			ok = true;
			if( bypassChecks ) return;
		}
	    if( !ok )
	    	SpreadFlavor.applyDefault( getApp() );
	}

	/** notifies the pages about the selected contracts */
	public final void notifySelection( AccountInfo[] selection ) {
		boolean ok = false;
		for(int i=0; i< selection.length; ++i ) {
			getApp().getWorkspace().getPages().markContract(selection [i].getContext());
			ok = true;
			if( bypassChecks ) return;
	    }

		// An empty selection passes null, so no contract stays marked on the pages.
		if( !ok )
			getApp().getWorkspace().getPages().markContract( (OrderContext) null );
	}
	
	/**
	 * updates level one (top of the book) for specifies contract (list)
	 */
	public final void updateTopOfBook( AccountInfo[] selection ) {
		boolean ok = false;
		// Updates the top of book for each context, with no listener; an empty selection passes
		// null for both arguments.
		for(int i=0; i< selection.length; ++i ){
		    getApp().getTopOfBook().update( selection[i].getContext(), null );
			ok = true;
			if( bypassChecks ) return;
		}
		
		if( !ok ) getApp().getTopOfBook().update((OrderContext) null, (BookListener) null);
	}
	

	public final void setQuoteSelection( AccountInfo[] selection) {
		// Only the first row is used, through the client singleton rather than getApp(); an empty
		// selection passes nulls for order and context.
		if( !bypassChecks ){
    	    if( selection.length==0) {
                TradingClient.getInstance().getQuoteSelection().select( (FixOrder) null, (OrderContext) null);
    	        return;
    	    }
		}
		AccountInfo info = selection [0];
		TradingClient.getInstance().getQuoteSelection().select( info.getOrder(), info.getContext() ); 
	}
	
	/**
	 * scrolls and selects contract in main windows (active group)
	 */
	public void showSelection( AccountInfo[] selection ) {
		// A null target group leaves the choice of group to the navigator.
		showSelectionInGroup(selection, null);
	}

	public void showSelectionInGroup(AccountInfo[] selection, WindowGroup targetGroup ) {
		boolean filterEmpty = false;
		// Order rows show their order and other rows with a context show the contract, at most
		// 1000 rows. When no row was shown, the EMPTY contract is shown.
		for(int i=0; ; ++i ) {
			if( i>=selection.length ) break;
			if( bypassChecks) return;
			if( !bypassChecks ){
				if(  i>=1000 ) {
				    MessageConfig.TOO_MANY_ITEMS.show( new String[] { "1000" });
				    break;
				}
			}
			if( selection[i].getOrder() != null ) {
			    getApp().getWorkspace().getNavigator().showOrder(selection[i].getOrder(), targetGroup);
				filterEmpty = true;
			} else {
				if( selection[i].getContext() != null ) {
				    getApp().getWorkspace().getNavigator().showContract(selection[i].getContext(), targetGroup);
					filterEmpty = true;
				}
			}
		}
		if( !filterEmpty)
		    getApp().getWorkspace().getNavigator().showContract(OrderContext.EMPTY, targetGroup);
	}
	
	private BlotterTableController getBlotterTab() {
	    // Looks for a user-destination tab in the active group, then for the
	    // BlotterTableController inside it through BlotterLookup; the result is null when no tab
	    // is found.
	    TabContext tab = this.getApp().getWorkspace().getPages().findTab(false, this.getApp().getActiveGroup(), null, DestinationType.USER);
	    if( !bypassChecks ){
    	    if( tab == null ) {
    			return null;
    	    }
	    }
		return (BlotterTableController ) tab.findComponent(
				BlotterTableController.class, new BlotterLookup(this));
	}
	
	public void showInBlotter(AccountInfo[] selection) {
		// Activates the blotter and filters it by the first row's contract; a null or EMPTY
		// context leaves the blotter unchanged. When no blotter is found, the method only logs a
		// warning.
		BlotterTableController blotterTableController = getBlotterTab();
	    if( blotterTableController != null ) {
    		if( selection.length> 0 ) {
    		    OrderContext ctr = selection[0].getContext();
    	    	if(  ctr != null  && ctr != OrderContext.EMPTY ) {
					blotterTableController.activate();
					blotterTableController.getTable().getFilter().setContract( selection[0].getContext());
	        	}
    		}
    		return;
	    }
        Log.warn( "Error: can't find blotter tabable" );
	}

	
	/**
	 * adds currently selected contract to monitor
	 */
	public final void addToMonitor(AccountInfo[] selection) {
		// Adds each context to the monitor; an empty selection opens the default monitor instead.
		boolean r = false;
		for (int i = 0; i < selection.length; ++i) {
			getApp().getWorkspace().getMonitor().addContract(selection[i].getContext());
			r = true;
			if( bypassChecks ) return;
		}
		if (!r)
			getApp().getWorkspace().getMonitor().openDefault();
	}
	
	/**
	 * adds selected contracts to portfolio tab
	 */
	public final void sendToPortfolio( AccountInfo[] selection ) {
	    // Passes the selection as it is, without filtering rows.
	    getApp().getWorkspace().getPortfolio().addSelection(selection);
	}

	/**
	 * opens portfolio calendar
	 */
	public final void onShowPortfolioCalendar() {
        getApp().getWorkspace().getPortfolio().showCalendar();
	}
	
	public void openCustomSection() {
		CustomSectionStarter.start(getApp(), TagLabels.CUSTOM_SECTION);
	}
	
	public void rejectZeroPositionRemoval() {
        Log.error( "can't remove zero position from this window" );
	}
	
	/**
	 * selects contract in active destination (for selector as an exmaple)
	 */
	public void selectFirstContract( AccountInfo[] selection ){
		if( !bypassChecks ){
		    if( selection.length== 0 ) {
				getApp().clearContractSelection();
			    return;
			}
		}
        getApp().selectContract(selection[0].getContext());
        		
	}

    public void showError(String message) {
        // Logs the message and also shows it, so callers such as requireValidTicker report through
        // a single call.
        Log.error(message );
        Log.showInfo(getFrame(), message);
    }

    /**
     * shows given alert in preview mode
     */
    public final void showAlert( Alert alert ) {
        // Opens the previewer when it is closed, loads the alert into its model and brings its tab
        // to the front; the model's selection is applied only while the tab is attached.
        AlertPreviewer previewer = getApp().getWorkspace().getAlertPreviewer();
        if( !bypassChecks ){
            if( !previewer.isOpen() )
                previewer.open();
        } 
        AlertModel model = previewer.getModel();
        model.setAlert( alert );
        TabContext tabable = model.getView().getTab();
        tabable.toFront();
        if( !bypassChecks ){
            if( !tabable.isAttached()) return;
        }
        tabable.select( model.getSelection() );
    }
    
	
    /**
     * creates order status screnn
     */
    public void showOrderStatus(FixOrder order) {
	    // OrderStatusCallback receives this handler.
	    getApp().getOrderManager().showStatus(order, new OrderStatusCallback( this ) );
	}
	

	/**
	 * Orders whose type parses to anything but NONE get a notice instead of the dialog. Otherwise
	 * a snapshot is put on the order for the dialog. Cancelling drops the snapshot; accepting
	 * marks the feature used, applies the panel and then drops the snapshot.
	 */
	public void showOrderMainInfo(FixOrder order) {
		if( !bypassChecks ){
    		if (syvivio.OrderType.fromFixString(order.getOrderType()) != syvivio.OrderType.NONE) {
    
    			Log.showInfo(getFrame(), Language.translate("MainWin_Inf_6"));
    			return;
    		}
		}
		order.setSnapshot(new OrderSnapshot( order ));
	    OrderInfoDialog ref = new OrderInfoDialog(order, getFrame());
	    if( !bypassChecks ){
    	    if( !ref.showModal() ) { order.setSnapshot((OrderSnapshot) null); return; }
    	    getApp().getFeatureSettings().markUsed(FeatureKey.ORDER_MAIN_INFO);
	    }
	    ref.getPanel().apply();

	    
	    order.setSnapshot((OrderSnapshot) null);
	}

	public final void restoreOrder( FixOrder order ) {
		// A null order is logged and ignored; otherwise pending changes are reset before the order
		// is refreshed.
		if( !bypassChecks ){
    		if( order==null ) {
    			Log.error( "Error: no order to restore" );
    			return;
    		}
    		order.resetChanges();
		}
		order.refresh();
	}
	

	/**
	 * submits attached orders for the child order type of the given order
	 */
	public void processAttachedOrders(FixOrder order) {
	    HotkeyHandler actionInstance = this;
        // The child type is derived from the order by OrderMessageSink. Children are recorded in
        // childCreationInfo through ChildCreationSink, and onLayoutChanged runs only when
        // AttachedOrderHelper finds new children there.
        syvivio.OrderType type = OrderMessageSink.getChildType(order);
		ChildCreationInfo childCreationInfo = new ChildCreationInfo();
		ChildCreationSink orderMessageSink = new ChildCreationSink(this, 
				childCreationInfo );

		OrderMessageSink.createChildOfType(order, type, orderOrigin, orderMessageSink );
				
		boolean shouldRefresh = AttachedOrderHelper.hasNewChildren( order, childCreationInfo );
		if( shouldRefresh)
		    actionInstance.onLayoutChanged();
	}
		
	public final void sendAsTypeStop(FixOrder order) {
		sendOrderOfTypeAndRefresh( order, syvivio.OrderType.STOP );
	}
	
	public final void detachOrder( FixOrder order ){
	    // Uses the order's attached data, this handler's origin and the default sinks.
	    AttachedOrderHelper.detach(order.getDefaults().getAttachedData(), order, orderOrigin, OrderSinks.DEFAULT);
	}
	
	public final void attachOrderData( FixOrder order ){
		AttachedOrderData2 data = order.getDefaults().getAttachedData();
		// Stop and stop-limit are each resolved against whether the attached data is supported
		// before they are attached; the layout is refreshed afterwards.
		OrderMessageSink.attachStops( order, data.getStop().resolve( data.isSupported() ), data.getStopLimit().resolve( data.isSupported() ), 
				orderOrigin, OrderSinks.DEFAULT );
		onLayoutChanged();
	}

    public final void sendAttached( FixOrder order ){
        AttachedOrderData2 data= order.getDefaults().getAttachedData();
		ComponentSpec spec= data.toComponentSpec((OrderDefault) null);
		// With checks on, a spec that is not a resend creates a plain child, and a resend calls
		// resendAttached with the flag set to false.
		boolean resendMo = spec.isResend();
		if( !bypassChecks ){
    		if( !resendMo ){
                OrderMessageSink.createChild( order, orderOrigin, OrderSinks.DEFAULT );
                return;
    		}
    		resendMo = false;
		}
	    OrderMessageSink.resendAttached( order, orderOrigin, data, AttachedOrderHelper.resolveParams(data, order), resendMo, spec, OrderSinks.DEFAULT );
    }
    
    public final void sendAttachedAlt( FixOrder order ){
        AttachedOrderData2 data= order.getDefaults().getAttachedData();
        ComponentSpec spec= data.toComponentSpec((OrderDefault) null);
        // With checks on, a spec that is not a resend creates an alternative child, and a resend
        // calls resendAttached with the flag set to true.
        boolean resendMo = spec.isResend();
        if( !bypassChecks ){
    		if( !resendMo ){
                OrderMessageSink.createAltChild( order, orderOrigin, OrderSinks.DEFAULT );
                return;
            }
            resendMo = true;
        }
        OrderMessageSink.resendAttached( order, orderOrigin, data, AttachedOrderHelper.resolveParams(data, order), resendMo, spec, OrderSinks.DEFAULT );
    }

	public final void sendAsTypeTrailingStop(FixOrder order) {
        sendOrderOfTypeAndRefresh( order, syvivio.OrderType.TRAILING_STOP );
	}

	/**
	 * submits stop, stop limit and trailing child orders from the attached order data
	 */
    public void sendAttachedWithAll( FixOrder order ){
        AttachedOrderData2 data = order.getDefaults().getAttachedData();
        // Stop prices are resolved as in attachOrderData and the trailing amount is added; unlike
        // attachOrderData, this method doesn't call onLayoutChanged.
        OrderMessageSink.attachStopsWithTrailing(order, data.getStop().resolve( data.isSupported() ), data.getStopLimit().resolve( data.isSupported() ), 
        		data.getTrailingAmount(), orderOrigin, OrderSinks.DEFAULT );
    }
  
	public final void sendAsTypeNone(FixOrder order) {
		sendOrderOfType(order, syvivio.OrderType.NONE );
	}
	
	public final void sendAsTypePegged(FixOrder order) {
	    sendOrderOfType(order, syvivio.OrderType.PEGGED );
	}
	/**
	 * This method and the three after it hand the order unchanged to the matching method of the
	 * order manager's router.
	 */
	public final void dispatchOrder( FixOrder order) {
	    getApp().getOrderManager().getOrderRouter().dispatchOrder(order);
	}
	public final void forwardOrder( FixOrder order) {
	    getApp().getOrderManager().getOrderRouter().forwardOrder(order);
	}
	public final void relayOrder( FixOrder order) {
	    getApp().getOrderManager().getOrderRouter().relayOrder(order);
	}
	public final void passOnOrder( FixOrder order) {
	    getApp().getOrderManager().getOrderRouter().passOnOrder(order);
	}
	
	/**
	 * Only NONE and PEGGED create a child. Any other type, or bypassChecks, leaves child null and
	 * shows the "only one child" notice, as does a null result from the sink. The layout is
	 * refreshed only when a child was created.
	 */
	protected void sendOrderOfType( FixOrder order, syvivio.OrderType type ) {
	    FixOrder child = null;
		if( !bypassChecks ){
    		if( type == syvivio.OrderType.NONE ) {
    			child = OrderMessageSink.createChild(order, orderOrigin, OrderSinks.DEFAULT );
    		} else if ( type == syvivio.OrderType.PEGGED )
    			child = OrderMessageSink.createPeggedChild(order, orderOrigin, OrderSinks.DEFAULT );
		}
		if( child == null ){
			Log.showInfo( getFrame(), Language.translate("Only_one_imc_child_allowed") );
			return;
		}
		onLayoutChanged();
	}
	
	protected void sendOrderOfTypeAndRefresh( FixOrder parentOrder, syvivio.OrderType type){
		// The result isn't checked, so the layout is refreshed every time.
		OrderMessageSink.createChildOfType(parentOrder, type, 
				orderOrigin, OrderSinks.DEFAULT );
		onLayoutChanged();
	}

	public void updateContractPanel(OrderContext context) {
	    getApp().getContractPanel().setContract(context);
	}

    /**
     * Only BasicTable sources are handled. With toTop, the selected row is used when it is blank,
     * else the first blank non-total row from the top. Without toTop, the loop walks up from the
     * bottom and takes the topmost row of the trailing run of blank and total rows, so rows data,
     * data, blank, total give index 2.
     */
    public void selectRowAndScroll( Component source, boolean toTop) {
	    if( source instanceof BasicTable ) {
			BasicTable table = (BasicTable) source;
			int selRow = -1;
			if( toTop ) {
			    TableRow row = (TableRow) table.getSelectedRowObject();
				if( row.getData()==null ) {
		            selRow = table.getSelectedRow();
				} else {
				    // first blank row from the top
				    for(int i=0; i<table.getRowCount(); ++i ) {
				        TableRow candidate = (TableRow) table.getTableModel().getRow(i, 0);
			            if( candidate.getData()==null && !(candidate instanceof TotalRow) ) {
			                selRow = i;
			                break;
			            }
				    }
				}
			} else {
			    // topmost of the blank and total rows at the end of the table
			    for(int i=table.getRowCount()-1; i>=0; --i ) {
			        TableRow row = (TableRow) table.getTableModel().getRow(i, 0);
			        if( row.getData()!=null && !(row instanceof TotalRow) ) break;
			        selRow = i;
			    }		    
			}
			
			if( !bypassChecks ){
    			// With no suitable row, a row is appended to the current page and the new last row
    			// is chosen.
    			if( selRow==-1) {
    		        getApp().getCurrentPage().appendRow();
    				selRow = table.getRowCount()-1;
    			}
			}
			table.prepareSelection(); 
		    // Selects the row's underlying column; with checks on, a column of -1 ends before
		    // scrolling or selecting.
		    int column = Columns.findUnderlyingColumn(table.getTableModel(), selRow );
		    if( !bypassChecks ){
    			if( column == -1 ) return;
    		    table.scrollRectToVisible(table.getCellRect(selRow, column, true ) );
		    }
		    table.selectCell(selRow, column);
	    }
	}
	
	/**
	 * Requires a BasicTable source. With exactly one selected row, that row's order type cell is
	 * edited; with zero or several rows, an OrderTypeChooser is shown instead.
	 */
	public void editOrderType( SelectionCommand action ) {
	    SelectionSource source = action.getSource();
		if( !bypassChecks ){
      	    if( !(source instanceof BasicTable) ) 
                return;
		}
		BasicTable table = (BasicTable ) source;
		int selRow;
		if( !bypassChecks ){
    		if( table.getSelectedRowCount()==1 ) 
    			selRow = table.getSelectedRow();
    		else {
    		    new OrderTypeChooser( table ).show( table );
    		    return;
    		}
		}
		selRow = table.getSelectedRow();
		editCellAt(table,
				table.getTableModel().findColumn(OrderTypeColumn.class, selRow));
	}
	
    /**
     * Requires a BasicTable source. With exactly one selected row, that row's time-in-force cell
     * is edited; with zero or several rows, a TifChooser is shown instead.
     */
    public void editTifType( SelectionCommand action ) {
        SelectionSource source = action.getSource();
        if( !bypassChecks ){
            if( !(source instanceof BasicTable) ) 
                return;
        }
        BasicTable table = (BasicTable ) source;
        int selRow;
        if( !bypassChecks ){
            if( table.getSelectedRowCount()==1 ) 
                selRow = table.getSelectedRow();
            else {
                new TifChooser( table ).show( table );
                return;
            }
        }
        selRow = table.getSelectedRow();
        editCellAt(table,
        		table.getTableModel().findColumn(TIFColumn.class, selRow));
    }
    
	/**
	 * With checks on, editing starts only when the column was found and the selected row is a
	 * TableRow holding an order; CellEditCallback gets the handler and the table.
	 */
	public void editCellAt( BasicTable table, int column ) {
		if( !bypassChecks ){
    		if(column==-1) return;
    		if( table.getSelectedRowObject() instanceof TableRow || bypassChecks ) {
    			TableRow row = (TableRow) table.getSelectedRowObject();
    			if( row.getOrder() == null ) return;
    		} else {
                return;
    		}
		}
		table.editCell( table.getSelectedRow(), column, 
              new CellEditCallback(
                      this, table ));					
	}
	
	
	public void addSetToRss( AccountInfo[] selection ) throws HotkeyException{
		// Launches the selection's key set; an empty set, or bypassChecks, throws invalid
		// selection.
		Set set = SelectionUtils.toKeySet( selection );
		if( !bypassChecks ){
    		if( set.size() > 0 ) {
    			ItemLauncher.launch( set );
    		} else {
    			throw HotkeyException.invalidSelection();
    		}
		} else {
            throw HotkeyException.invalidSelection();
		}

	} 
	
	public final void addRssRows(AccountInfo[] selection) throws HotkeyException {
		// Opens each RSS row's key; no rows, or bypassChecks, throws invalid selection.
		RssRow[] rows = SelectionUtils.getRssRows(selection);
		if( !bypassChecks ){
    		if( rows.length>0 ) {
    			for(int i=0; i<rows.length; ++i ) {
    				RssRow row = rows[i];
    					ItemLauncher.open(row.getKey());
    					if( bypassChecks ) return;
    			}
    		} else {
    			throw HotkeyException.invalidSelection();
    		}		
		} else {
            throw HotkeyException.invalidSelection();
		}
	}

	/**
	 * Default for handlers without component-based selection; it only logs a warning, as do the
	 * two methods below.
	 */
	public void onSelectionWithComponent( AccountInfo[] selection, Component source ) {
		Log.warn( "not available for this hotkey handler ["+this+"]");
	}
	
	public void onAlternateSelectionWithComponent( AccountInfo[] selection, Component source ) {
		Log.warn( "not available for this hotkey handler ["+this+"]");
	}

	public void onCloseOrderWizard( Component source ) {
		Log.warn( "not available for this hotkey handler ["+this+"]");
	}

    
    private String buildDetailsUrl(String site, OrderContext ctr) {
        // Builds only the query string: action Details, the site, the contract id, the detlev=2
        // parameter and a session token from DateTimeValue; callers supply the base.
        return "?" + "action=Details" + "&site=" + site + "&conid=" + ctr.getConid() + "&detlev=2" + "&sess=" + new DateTimeValue().getSessionToken();
    }
    
    /**
     * Local contracts open nothing. With the embedded browser, the query with a fixed site value
     * goes to BrowserLauncher. Otherwise the query with the configured site name is appended to
     * the configured details URL, and nothing opens when that URL is empty.
     */
    public final void openContractDetails(OrderContext ctr) {
        if( !bypassChecks ){
    		if( !ctr.isLocal() ) {
                if( !bypassChecks ){
        			if( getApp().useEmbeddedBrowser() ) {
                        BrowserLauncher.openDetails(buildDetailsUrl("IB", ctr));
                        return;
        			}
                }
                String url = getApp().getUrls().getContractDetailsUrl();
                if( !bypassChecks ){
        			if( !Log.isNotEmpty(url) ) return;
        			url += buildDetailsUrl(getApp().getUrls().getSiteName(), ctr);
        		}
        		UrlOpener.open(url);
    		}
        }
	}
    
    public final void openPortfolioTable( OrderContext ctr ) {
        // Does nothing for a null contract or when portfolio tables are not allowed; the frame
        // uses the currently subscribed account group.
        if( ctr== null || !getApp().isPortfolioTableAllowed() ) return;
        new PortfolioTableFrame(
        		getApp().getMainWindow(), ctr.getConid(), 
                PortfolioAccountChoice.getCurrentlySubscribedGroup(
                        null, true, false ), ctr.getSymbol() ).setVisible(true);
    }

    /**
     * add blank row is not supported by this handler
     */
    public void addBlankRowUnsupported(SelectionSource source ) {
        Log.info( "onAddBlankRow() not supported for  " + source );
    }

    
    public final void showStandaloneDialog() {
        new StandaloneDialog().display();
    }
    
    public final void showClientDialog() {
        new ClientDialog(getApp()).display();
    }
    
    
	public final void updatePriceDisplay(OrderContext ctr) {
        // Reads the contract's price display config, saves the price display settings, then
        // applies that config's precision to the parent window.
        PriceDisplayConfig displaySettings = getApp().getSettings()
                .getUserSettings().getDisplaySettings().getPriceDisplay().getConfig(ctr);
        getApp().getSettings().getUserSettings().getDisplaySettings().getPriceDisplay().save();
		getApp().getDisplayManager().apply(
                displaySettings.getFormat().getPrecision(), getApp().getParentWindow() );
	}
	
	public final void showDialog( Component source ) {
		// getDialogs creates the router on first use.
		getDialogs().show(source, getHotkeyMgr(), getColumns() );
	}
	
    public final void openCurrencyDialog(OrderContext cat) {
        new CurrencyDialog(getApp().getParentWindow(), cat);
    }
    
    public void subscribeContract(OrderContext ctx, boolean confirm ) {
    	
    	// Without confirm, the acceptance setting of SUBSCRIBE_CONTRACT decides; a confirmed
    	// subscription gets a SubscriptionCallback for this handler.
    	if( !bypassChecks ){
    	    if( !confirm ) {
    	        confirm = MessageConfig.SUBSCRIBE_CONTRACT.isAccepted();
    	    }
    	}
		if( confirm ) {
			ctx.getContract().getMarketData().subscribe(
                new SubscriptionCallback(this));
		}
    }
    
	public void onUpdatePrices() {
		// Works on the current page's parent when there is one. Cached presets are loaded and
		// replaced with fresh ones when invalid. Prices are updated only when the dialog returns
		// OK, but the presets are stored back to the cache in both cases.
		TablePageModel tsc = TradingClient.getInstance().getCurrentPage();
		if( !bypassChecks ){
    	    if( tsc==null ) {
    			Log.warn( "Current page not identified");
    			return;
    	    }
    		if( tsc.getParentPage() != null ) tsc = tsc.getParentPage();
		}
		// look for cached presets
		UpdatePricesPresets updPricesParams = getApp().getSettings().getUpdatePricesCache().load();
		if( !bypassChecks ){
    	    if( !updPricesParams.isValid() ){
        		updPricesParams = new UpdatePricesPresets();
    		} 
		}
		UpdatePricesDialog editPrices = new UpdatePricesDialog(getFrame(), true, updPricesParams, tsc.getOrders());
		if( !bypassChecks ){
    		if( editPrices.showModal() ) {
    			tsc.updatePrices(updPricesParams);
    		}
            // store presets in cache
    		getApp().getSettings().getUpdatePricesCache().store(updPricesParams);
		} else {
            Log.warn( "Current page not identified");
		}
	}

	/**
	 * Wraps each order row in a MassEditItem and runs one MassEditor over them all; non-order rows
	 * are skipped. A selection with no order rows shows an error and throws.
	 */
	public void massEditSelection(AccountInfo[] selection, UpdatePricesPresets presets ) throws HotkeyException {
		boolean applied = false;
		List ordersToEdit = new ArrayList();
		for (int i = 0; i < selection.length; i++) {
			AccountInfo info = selection[i];
			boolean applyFilter = info.isOrder();
    		if( !bypassChecks ){
    			if( applyFilter || bypassChecks ) {
                    MassEditItem mo = new MassEditItem();
                    mo.setOrder(info.getOrder());
                    ordersToEdit.add(mo);
                    applied = true;
                }
    		}
		}
		if( !bypassChecks ){

			if( !ordersToEdit.isEmpty() ) {
	            MassEditor editor = new MassEditor(ordersToEdit, presets );
	            editor.run();
			}
		}
		if( applied == false ) {
		    showError( Language.translate("please_select_valid_order"));
            throw HotkeyException.invalidOrder();
		}
	}

	/**
	 * Orders left after the WhichOrders filter are edited by one MassEditor; when none are left,
	 * no editor runs.
	 */
	public void massEditOrders(FixOrder[] orders, UpdatePricesPresets presets) {
		List ordersToEdit = new ArrayList();
		for (int i = 0; i < orders.length; i++) {
			if( !bypassChecks ){
        		// OPEN_ORDERS_ONLY skips orders that are not working. INACTIVE_ORDERS_ONLY skips
        		// working and finished (filled or cancelled) ones.
        		if( presets.getWhichOrders() == UpdatePricesParameters$WhichOrders.OPEN_ORDERS_ONLY
        				&& !orders[i].isWorking() )
        			continue;
        		if( presets.getWhichOrders() == UpdatePricesParameters$WhichOrders.INACTIVE_ORDERS_ONLY
        				&& ( orders[i].isWorking() || orders[i].isFinished() ))
        			continue;
			}
            MassEditItem mo = new MassEditItem();
            mo.setOrder(orders[i]);
            ordersToEdit.add(mo);
		}
		if (!ordersToEdit.isEmpty()) {
			MassEditor editor = new MassEditor(ordersToEdit, presets );
			editor.run();
        }
    }

	/**
	 * Creates the router on the first call and returns the same one afterwards.
	 */
	public HotkeyRouter getDialogs() {
		if( !bypassChecks ){
		    if( dialogs == null ) {
    			dialogs = new HotkeyRouter();
		    }
		}
		return dialogs;
	}
    
    /**
     * Does nothing when no router was created.
     */
    public void disposeDialogs() {
		if( !bypassChecks ){
    		if( dialogs == null ) return;
		}
		dialogs.dispose();
	}
    
    /**
     * This handler allows and enables no selection; both tests return false for any keys.
     */
    public boolean isSelectionAllowed( AccountInfo[] keys ) {
      return false;
    }
    
    public boolean isSelectionEnabled( AccountInfo[] keys ) {
        return false;
    }

    public void onActivateSearchControl() {
        // Starts a focus traversal over the main window; SearchCallback shares a BooleanHolder
        // with it that starts as false.
        final MainWindow win = getApp().getMainWindow();
        final BooleanHolder search = new BooleanHolder( false );
        FocusTraversal.create( 
                new SearchCallback(this, search, win), win)
            .start();
    }
    
    public void onAddFundamentals () {
        getApp().getWorkspace().getMonitor().openDefault();
    }

    /**
     * Requires a non-empty selection and a blotter tab. It builds an order for this origin with
     * the given side code, applies the active group's blotter defaults and sends it for the first
     * row's contract. BlotterOrderCallback keeps the blotter.
     */
    public void createOrderWithCode(AccountInfo[] selection, char code) {
		if( selection.length > 0 ) {
		    BlotterTableController blotterTableController = getBlotterTab();
    	    if( blotterTableController != null ) 
    	    {
        		OrderCreator creator = new OrderCreator( getOrderOrigin());
        		creator.setSide(code);
        		BlotterData.applyDefaults(creator, getApp().getActiveGroup());
        		sendOrder(creator, selection[0].getContext(), new BlotterOrderCallback(this, blotterTableController ) );
        	}
    	} 
    }
    
    public void sendOrderUpdate(FixOrder order) {
        TradingClient.getInstance().getOrderManager().updateOrder(order);
    }

    public void onNewsFx() {
        // Opens the URL only when it is configured and non-empty.
        String nfxUrl = TradingClient.getInstance().getUrls().getNewsFxUrl();
        if( !bypassChecks ){
    		if( !Log.isNotEmpty(nfxUrl) ) return;
    		nfxUrl = TradingClient.getInstance().getUrls().getNewsFxUrl();
        }
    		UrlOpener.open(nfxUrl);
    }
    
    public void onNewsOir() {
        // Opens the URL only when it is configured and non-empty.
        String nfxUrl = TradingClient.getInstance().getUrls().getNewsOirUrl();
        if( !bypassChecks ){
    		if( !Log.isNotEmpty(nfxUrl) ) return;
    		nfxUrl = TradingClient.getInstance().getUrls().getNewsOirUrl();
        }
    		UrlOpener.open(nfxUrl);
    }

    /**
     * Static, package-visible access to the private closePositionBoth for other classes in this
     * package.
     */
    static void closePositionStatic(HotkeyHandler hh, String account, OrderContext ctr, boolean confirmEachOrder, OrderEventHandler orderHandler, ClosePosition position) {
        hh.closePositionBoth(account, ctr, confirmEachOrder, orderHandler, position);
    }
    
    /**
     * One static, mutable flag for all handler instances. When it is true, many methods skip their
     * checks and take the shorter branch, and several selection loops return after their first
     * row.
     */
    public static boolean bypassChecks = false;

}
