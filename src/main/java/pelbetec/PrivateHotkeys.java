/*
 * Registers a table of internal key bindings, each pairing a key code with an anonymous
 * PrivateHotkeyAction whose perform method receives the trading client and the triggering
 * component. Many actions work on the current selection, read through SelectionUtil or the
 * client's selection, and several of these log a hint and return when nothing suitable is
 * selected. Other actions inject simulated traffic into the client, such as a bulletin string,
 * order rejections and connection drops, or write diagnostics to the log or a dialog. Shared state
 * is small: a press counter used by one binding and a SimulationMgr whose actions are registered
 * before any key is added. Some bindings refuse to run unless the settings mark the session as
 * internal.
 */
package pelbetec;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.UIManager;

import feature.clearing.diagnostics.ClearingDiagnostics;
import feature.company.fundamentals.types.ReportType;
import feature.diagnostics.DiagnosticsDialog;
import feature.error.ErrorReportDialog;
import feature.greekportfolio.GreekPortfolioTab;
import feature.history.HistoryQueryFacade;
import norrivio.attribs.pricecap.MarketCapPrice;
import quadator.BondPicker;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;
import jexec.OrderRejection;
import jfix.FixFields;
import jfix.FixMessage;
import pelbetec.privatehk.SimulationMgr;
import pelbetec.selection.SelectionUtil;
import ji18n.Language;
import syvivio.OrderType;
import jutils.DateTimeValue;
import jutils.Log;
import jutils.NamedThread;
import jutils.PrintTarget;
import jutils.health.HealthMonitor;
import jutils.health.ThreadDumper;
import jutils.thread.Snoozer;
import trader.tab.TabEvent;

/**
 * Internal hotkeys for testing, simulation and diagnostics.
 */
class PrivateHotkeys extends ArHotkey {
	
	/**
	 * Kept on the outer instance so the count survives between presses; only the VK_C binding
	 * increments it and nothing resets it, so every press after the first opens the dialog.
	 */
	private int m_count;
	/**
	 * One manager per hotkeys object; the constructor registers its actions first, and the F1
	 * binding later shows its dialog for the focused component.
	 */
	private SimulationMgr m_simulationMgr = new SimulationMgr();
	
	PrivateHotkeys() {
		m_simulationMgr.registerActions();
		
		add( new Hotkey( KeyEvent.VK_A, new PrivateHotkeyAction( "dump", null) {
			@Override
			public void perform(TradingClient tc, Component comp) {
				tc.dump();
			} 
		} ) 	);

		add( new Hotkey( KeyEvent.VK_B, new PrivateHotkeyAction( "simulate bulletin", null) {
			// Per-action sequence number starting at 0; it is incremented before use, so the first
			// simulated bulletin carries id 1.
			private int m_id = 0;
			@Override
			public void perform( TradingClient tradingClient, Component component) {
				StringBuffer fix = new StringBuffer();
				int timestamp = (int) ( System.currentTimeMillis() >> 10);
				
				String blank = "" ;
 				String headline = "TestBulletin # " + timestamp;
				m_id++;
				
				String exchange = "";
				String type = "" ;
				// Chosen by parity of the id: press 1 (id 1, odd) gives "ERROR", press 2 gives
				// "test Resolution", alternating from then on.
				String resolution = m_id % 2 == 0 ? "test Resolution" : "ERROR";
				
				String message = type + "Message for" + exchange + ": #" + m_id + " " + resolution ;
				// Each press moves this value 10 further from the fixed base, so press 1 yields
				// base + 10 and press 3 yields base + 30, giving successive bulletins increasing
				// values.
				int date = 1192424000 + m_id*10;  
				
				// Every field, the last one included, is terminated with FixFields.SEPARATOR, so
				// the string is a complete sequence of tag=value fields.
				fix.append( "61=1" + FixFields.SEPARATOR);
				fix.append( "148=" + message + FixFields.SEPARATOR);
				fix.append( "207=" + exchange + FixFields.SEPARATOR);
				fix.append( "6143=" + date + FixFields.SEPARATOR);
				
				// The built string goes to the client's received() entry point rather than out
				// over any connection, so it is handled like inbound data.
				tradingClient.received( fix.toString() );
			} 
		} ));	
		
		add( new Hotkey( KeyEvent.VK_C, new PrivateHotkeyAction( "show diagnostic", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				// opens only from the second press on
				if (++m_count >= 2 )  
					DiagnosticsDialog.show();
			} 
		} ));
	
			
		add( new Hotkey( KeyEvent.VK_D, new PrivateHotkeyAction( "efp dividend query", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
				
				// The contract comes from the client's own selection, not from the focused
				// component; with no selection the query is skipped.
				OrderContext orderContext = tradingClient.selection().selectedContract();
				if (orderContext == null ) {
					Log.info("select ec");
					return;
				}
				// The callback is given this action instance; results arrive asynchronously
				// through it.
				tradingClient.efpDividends().query(orderContext, new EfpDividendCallback(this) );		
			}
		}) );
		
		add( new Hotkey( KeyEvent.VK_E, new PrivateHotkeyAction( "show contract adjustments", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
				FixOrder order = SelectionUtil.selectedOrder(component);
				if ( order == null ) return;
				// The prompt is prefilled with the order's current market cap so the user can edit
				// it in place.
				String value = Log.prompt( tradingClient.mainFrame(), "Enter Market Cap", "" + order.marketCap().value() );
				// Blank input clears the cap to MarketCapPrice.NONE instead of failing to parse;
				// update() is called on both paths so the change takes effect.
				if ( Log.isBlank( value) ) {
					order.marketCap().set( MarketCapPrice.NONE);
					order.update();
					return;
				}
				try {
					// Input is trimmed before parsing, so " 12.5 " sets 12.5; non-numeric text is
					// logged and leaves the order untouched.
					double price = Double.parseDouble( value.trim());
					order.marketCap().setValue( price);
					order.update();
				} catch ( NumberFormatException e) {
					Log.error(e);
				}
			}
		}) );
		
		add( new Hotkey( KeyEvent.VK_F, new PrivateHotkeyAction( "simulate mkt data disconnect", null) {
			@Override
			public void perform(TradingClient tc, Component component) {
				tc.marketDataFeed().simulateDisconnect();
			}
		}) );
		
		add( new Hotkey( KeyEvent.VK_G, new PrivateHotkeyAction( "", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
				Log.info("Running GC");
				// System.gc() is only a request, so the figures logged afterwards are an estimate.
				System.gc();
				long total =  Runtime.getRuntime().totalMemory() ;
				// Used memory is the heap currently reserved minus its free part; dividing by
				// 1024*1024 with integer division truncates, e.g. 536870912 bytes of total shows
				// as 512.
				long used = ( total - Runtime.getRuntime().freeMemory());
				Log.info("GC is done, estimated used mem (MB): " + used/ (1024*1024) + " of total: " + total/ (1024*1024));
			}
		}) );
		
		add( new Hotkey( KeyEvent.VK_H, new PrivateHotkeyAction( "report problem", null) {
			@Override
			public void perform(TradingClient tc, Component component) {
				reportProblem();
			}
		}) );
		
		add( new Hotkey( KeyEvent.VK_I, new PrivateHotkeyAction( "simulate soft token mismatch", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
				Log.info("soft token disconnect simulation") ;
				tradingClient.getConnection().simulateDisconnect();
			}
		}) );

		add( new Hotkey( KeyEvent.VK_J, new PrivateHotkeyAction( "print route table", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
				// Uses the TradingClient singleton rather than the client passed in; the table is
				// written to the log.
				TradingClient.instance().routeTable().print( PrintTarget.LOG) ;
			}
		}) );
		
		add( new Hotkey( KeyEvent.VK_K, new PrivateHotkeyAction( "Remove Current News Item", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
                OrderContext orderContext = tradingClient.selection().selectedContract();
				tradingClient.pages().news().removeItem( orderContext, orderContext.contract().newsInfo().currentItemId(), false) ;
			}
		}) );

		add( new Hotkey( KeyEvent.VK_L, new PrivateHotkeyAction( "Remove Current News Item", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
                OrderContext orderContext = tradingClient.selection().selectedContract();
				// Identical to the K binding except for the final flag passed to removeItem.
				tradingClient.pages().news().removeItem( orderContext, orderContext.contract().newsInfo().currentItemId(), true) ;
			}
		}) );

		add( new Hotkey( KeyEvent.VK_M, new PrivateHotkeyAction( "show market rule", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
				tradingClient.mainFrame().onShowMarketRule();
			}
		}) );
		
		add( new Hotkey( KeyEvent.VK_N, new PrivateHotkeyAction( "Native LookAndFeel", null) {
			@Override
			public void perform(TradingClient tc, Component comp) {
		        try {
		            // setLookAndFeel only affects components built or updated afterwards; windows
		            // already on screen keep their old look until their component trees are
		            // refreshed.
		            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		        } catch (Exception exc ) {
		        	Log.info("Unable to switch LAFs");
					Log.error(exc);
		        }
			} 
		} 
	)  );		
		
		add( new Hotkey( KeyEvent.VK_O, new PrivateHotkeyAction( "Dynamic Data calc", null) {
			@Override
			public void perform(TradingClient tc, Component comp) {

				try {
					// Created with no owner; any failure while building or showing the dialog is
					// logged instead of propagating to the key handler.
					ThreadListDialog taskDlg = new ThreadListDialog( null);
					taskDlg.setVisible(true);
				}
				catch( Exception ex) {
					Log.error(ex);
				}
				
			} 
		} 
	)  );	
		
		add( new Hotkey( KeyEvent.VK_P, new PrivateHotkeyAction( "Playback", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
				Log.info("Playback") ;
				// Replays from a fixed file path on the local disk.
				tradingClient.connection().playback( "c:\\playback.t") ; 
			}
		}) );

		add( new Hotkey( KeyEvent.VK_Q, new PrivateHotkeyAction( "report problem", null) {
			@Override
			public void perform(TradingClient tc, Component component) {
				reportProblem();
			}
		}) );		
		
		add( new Hotkey( KeyEvent.VK_R, new PrivateHotkeyAction( "simulate ccp disconnect", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
				tradingClient.getConnection().simulateDisconnect();
			}
		}) );
		
		add( new Hotkey( KeyEvent.VK_S, new PrivateHotkeyAction( "Dump Stack Traces", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
				ThreadDumper.dumpStackTraces( PrintTarget.LOG) ;
			}
		}) );

		add( new Hotkey( KeyEvent.VK_T, new PrivateHotkeyAction( "simulate mkt data disconnect", null) {
			@Override
			public void perform(TradingClient tc, Component component) {
				tc.connection().simulateMarketDataDisconnect();
			}
		}) );

		add( new Hotkey( KeyEvent.VK_U, new PrivateHotkeyAction( "print user dir", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				Log.showTitledMessage( tc.mainFrame(), Language.get(""), tc.userDir() );
			} 
		} ));
		
		//******* diagnostics
		add( new Hotkey( KeyEvent.VK_V, new PrivateHotkeyAction( "print vol order price calculation", null) {
			@Override
			public void perform( TradingClient tc, Component comp ) {
				FixOrder order = SelectionUtil.selectedOrder(comp);
				if ( order == null ) return;
				// Only SMART_LIMIT orders are priced; any other order type is ignored without a
				// log line.
				if ( OrderType.fromFixString( order.getOrderType()) != OrderType.SMART_LIMIT) {
					return;
				}
				// The pricer is reached through getTradingClient() instead of the tc parameter.
				Log.info( "Order:" + order.orderId() + " " + getTradingClient().volOrderPricer().calculate(order).toString() );
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_W, new PrivateHotkeyAction( "print active alarms", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				Log.info("print alarms");
				tc.alarms().active().print();
			} 
		} ));

		add( new Hotkey( KeyEvent.VK_X, new PrivateHotkeyAction( "Chart debug", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				ChartDebugDialog dlg = new ChartDebugDialog( null);
				dlg.setVisible( true);
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_Y, new PrivateHotkeyAction( "greek query test", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				// Outside internal sessions the key does nothing and logs nothing.
				if ( !TradingClient.instance().settings().isInternal() ) return;
				
				// The filter receives this action; the following cast to GreekPortfolioTab relies
				// on the filter matching only that tab type, otherwise it throws
				// ClassCastException.
				TabEvent event = tc.pages().tabs().find( new GreekTabFilter(this) );
				if ( event == null ) return;
				((GreekPortfolioTab)event).queryGreeks();
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_Z, new PrivateHotkeyAction( "Force SLBRerateMgr.refreshObservers()", null) {
			@Override
			public void perform( TradingClient tradingClient, Component component) {
				// Non-internal sessions get a warning and no refresh.
				if ( !TradingClient.instance().settings().isInternal() ) {
					Log.warning( "Force SLBRerateMgr.refreshObservers()");
					return;
				}
				// The passed-in client is replaced with getTradingClient() before the refresh
				// call.
				tradingClient = getTradingClient();
				
				tradingClient.services().slbRerateMgr().refreshObservers();
				
			} 
		} ));
			
		add( new Hotkey( KeyEvent.VK_0, new PrivateHotkeyAction( "query", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				Log.info("query");

				// The facade is not stored, so any work it does must begin in its constructor.
				new HistoryQueryFacade( tc);
			} 
		} ));

		add( new Hotkey( KeyEvent.VK_1, new PrivateHotkeyAction( "print current state", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				HealthMonitor.printState();
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_2, new PrivateHotkeyAction( "print application health", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				// Collecting first means the health report reflects the heap after a requested
				// collection.
				System.gc();
				Log.info( HealthMonitor.report().toString() );
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_3, new PrivateHotkeyAction( "Show clearing diagnostics", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				ClearingDiagnostics.show( SelectionUtil.selectedContract(comp) );
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_4, new PrivateHotkeyAction( "rss health", null) {
			@Override
			public void perform(TradingClient tc, Component component) {
				Log.alert( "" + tc.pages().news().health() );
			}
		}) );
		
		add( new Hotkey( KeyEvent.VK_5, new PrivateHotkeyAction( "compare bond parsing results", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {

				OrderContext orderContext = SelectionUtil.selectedContract(comp);				
				// A missing selection and a non-bond contract produce the same message.
				if ( orderContext == null) {
					Log.info("Not a bond");
					return;
				}
				if ( !orderContext.getType().isBond() ) {
					Log.info("Not a bond");
					return;
				}
				// The picker is built from the contract description and compare() is run on it.
				BondPicker dlg = new BondPicker( orderContext.description() );
				dlg.compare();
				
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_6, new PrivateHotkeyAction( "force ccp disconnect due to num gap", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				tc.connection().forceNumGapDisconnect();
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_7, new PrivateHotkeyAction( "show clearing rules", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				FixOrder order = SelectionUtil.selectedOrder(comp);
				// Without a selected order only a hint is logged.
				if ( order == null ) {
					Log.info("select order first");
					return;
				}
				Log.info( "" +  order.clearingRules() );
				
			} 
		} ));
			
		add( new Hotkey( KeyEvent.VK_8, new PrivateHotkeyAction( "show contract adjustments", null) {
			@Override
			public void perform(TradingClient tradingClient, Component component) {
                OrderContext orderContext = SelectionUtil.selectedContract(component);
				if ( orderContext != null ) {
					try {
						
						// The request window runs from this start value up to today's date as a
						// date string; both ends are also handed to the listener.
						String from = "";
						String to = DateTimeValue.now().toDateString();
						
						TradingClient.instance().contractAdjustments().request( 
                            orderContext.conid(),  
                            orderContext.symbol(), 
                            orderContext.exchange(), 
							orderContext.details(true), 
                            orderContext.currency(), 
                            from, 
                            to,
							new ContractAdjustmentListener( PrivateHotkeys.this, from, to, orderContext ) );
						// Returning here means the "select contract first" hint below is logged
						// only when no contract is selected.
						return;
						
					} catch ( Exception e) {
						// Any exception from building or sending the request is logged and the key
						// press ends.
						Log.error(e);
						return;
					}
				}
				Log.info( "select contract first"); 
			}
		}) ); 
		
		add( new Hotkey( KeyEvent.VK_9, new PrivateHotkeyAction( "display diagnostic", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				OrderContext orderContext = SelectionUtil.selectedContract(comp);
				if ( orderContext == null ) {
					Log.info("select contract first");
					return;
				}
				orderContext.diagnostics().display();
			} 
		} ));	
		
		add( new Hotkey( KeyEvent.VK_END, new PrivateHotkeyAction( "On Create News Row", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				tc.mainFrame().onCreateNewsRow(comp);
			} 
		} ));	

		add( new Hotkey( KeyEvent.VK_F1, new PrivateHotkeyAction( "Show simulation frame", null) {
			@Override
			public void perform( TradingClient tc, Component comp) {
				// Allowed when either the settings mark the session internal or the log reports a
				// dev environment; only when both are false is it refused.
				if (!TradingClient.instance().settings().isInternal() && !Log.isDevEnvironment()) {
					Log.warning( "Simulation not allowed");
					return;
				}
				m_simulationMgr.showDialog(comp);
			} 
		} ));	
		
		add( new Hotkey( KeyEvent.VK_F4, new PrivateHotkeyAction( "Push SLB blink", null) {
			@Override
			public void perform( TradingClient tradingClient, Component component) {
				if ( !TradingClient.instance().settings().isInternal() ) {
					Log.warning( "Push SLB blink private hotkey is not allowed");
					return;
				}
				// As in the Z binding, the client parameter is swapped for getTradingClient()
				// before the blinker is pushed.
				tradingClient= getTradingClient();
				
				tradingClient.pages().slb().blinker().push();
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_F7, new PrivateHotkeyAction( "Query Fundamentals", null) {
			@Override
			public void perform(TradingClient tc, Component component) {
	
				// The contract comes from the client's selection, and its numeric conid is sent as
				// a decimal string.
				OrderContext orderContext = tc.selection().selectedContract();
				getTradingClient().services().getFundamentals().request( 
					String.valueOf( orderContext.getConid()),
					ReportType.STATEMENTS,
					new FundamentalsCallback( this));
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_F8, new PrivateHotkeyAction( "simulate message on the order", null) {
			@Override
			public void perform(TradingClient tc, Component comp) { 
				FixOrder order= SelectionUtil.selectedOrder(comp);
				if ( order  == null ) {
					Log.info("select order first");
					return;
				}
				Log.info("simulate message on the order");
				long orderId = order.orderId();
				String fix= "".replace("", "11="+ orderId);
				// The raw string is parsed into a message, then tag 11 is overwritten with the
				// order id plus ".0", so order 42 yields "42.0".
				FixMessage fixOrder = FixMessage.parse( fix);
				fixOrder.set( 11, orderId + ".0");
				OrderRejection rejection = new OrderRejection( fixOrder);
				// Both the raw string and the wrapped rejection go to the order manager's
				// onReject, exercising the same path a real rejection would take.
				tc.getOrderManager().onReject(fix, rejection);
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_COMMA, new PrivateHotkeyAction( "simulate message on the order", null) {
			@Override
			public void perform(TradingClient tc, Component comp) { 
				FixOrder order= SelectionUtil.selectedOrder(comp);
				if ( order  == null ) {
					Log.info("select order first");
					return;
				}
				Log.info("simulate message on the order");
				long orderId = order.orderId();
				String fix= "".replace("", "11="+ orderId).replace("", "6206=" + orderId)  ;
				FixMessage fixOrder = FixMessage.parse( fix);
				fixOrder.set( 11, orderId + ".0");
				OrderRejection rejection = new OrderRejection( fixOrder);
				// The first of two rejections for the same order; the second, built below, follows
				// immediately on the same thread.
				tc.getOrderManager().onReject(fix, rejection);
				
				String fix2= "".replace("", "11="+ orderId) ;
				FixMessage fixOrder2= FixMessage.parse( fix2);
				fixOrder2.set( 11, orderId + ".0");
				OrderRejection rejection2 = new OrderRejection( fixOrder2);
				tc.getOrderManager().onReject(fix2, rejection2);
				
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_PERIOD, new PrivateHotkeyAction( "simulate message on the order", null) {
			@Override
			public void perform(TradingClient tc, Component comp) { 
				FixOrder order= SelectionUtil.selectedOrder(comp);
				if ( order  == null ) {
					Log.info("");
					return;
				}
				Log.info("");
				long orderId = order.orderId();
				
				String fix= "".replace("", "" + orderId).replace("", "" + orderId)  ;

				FixMessage fixOrder = FixMessage.parse( fix);
				fixOrder.set( 11, orderId + "");
				OrderRejection rejection = new OrderRejection( fixOrder);
				// Three rejections for the selected order are delivered one after another, each
				// with tag 11 set to the bare order id.
				tc.getOrderManager().onReject(fix, rejection);
				
				
				String fix2= "".replace("", "" + orderId) ; 
				FixMessage fixOrder2= FixMessage.parse( fix2);
				fixOrder2.set( 11, orderId + "");
				OrderRejection rejection2 = new OrderRejection( fixOrder2);
				tc.getOrderManager().onReject(fix2, rejection2);
				
				String fix3= "".replace("", "" + orderId) ; 
				FixMessage fixOrder3= FixMessage.parse( fix3);
				fixOrder3.set( 11, orderId + "");
				OrderRejection rejection3 = new OrderRejection( fixOrder3);
				tc.getOrderManager().onReject(fix3, rejection3);				
				
			} 
		} ));
		

		add( new Hotkey( KeyEvent.VK_F9, new PrivateHotkeyAction( "Print Short Sale Settings", null) {
			@Override
			public void perform(TradingClient tc, Component comp) { 
				tc.getSettings().getShortSaleSettings().dump();
			} 
			
		} ));

		add( new Hotkey( KeyEvent.VK_F10, new PrivateHotkeyAction( "Display New Features Dialog", null) {
			@Override
			public void perform(TradingClient tc, Component comp) { 
				Log.info( "Show New Features Dialog");
				tc.dialogs().showNewFeatures(false);
			} 
		} ));

		
		add( new Hotkey( KeyEvent.VK_F11, new PrivateHotkeyAction( "Toggle America", null) {
			@Override
			public void perform(TradingClient tc, Component comp) { 
				Log.info( "Toggle America");
				tc.region().toggleAmerica();
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_F12, new PrivateHotkeyAction( "Display Last Used Dialog", null) {
			@Override
			public void perform(TradingClient tc, Component comp) { 
				Log.info( "Display Last Used Dialog");
				tc.dialogs().showLastUsed(false);
			} 
		} ));

		
		//SIMULATE DELAYED TOP DATA	
		add( new Hotkey( KeyEvent.VK_SEMICOLON, new PrivateHotkeyAction( "simulate delayed top data", null) {
			@Override
			public void perform(TradingClient tc, Component comp) {

				// All three conditions must hold: internal settings, a connected session and
				// delayed data enabled; otherwise the action only logs.
				if ( !tc.settings().isInternal() || !tc.session().isConnected() || 
				     !tc.settings().isDelayedDataEnabled() ) { 
					Log.info("action is disabled");
					return;
				}
				
				OrderContext orderContext = SelectionUtil.selectedContract(comp);
				if ( orderContext == null ) {
					Log.info("select contract first");
					return;
				}
				
				// Delayed streaming is started for the selected contract before the flag is
				// toggled.
				tc.delayedData().start( orderContext);

				// The delayed flag is set, the client refreshed, then cleared and refreshed again,
				// so the display is redrawn in both states and the flag is false at the end.
				orderContext.marketData().setDelayed( true);
				tc.refresh(); 
				orderContext.marketData().setDelayed( false);
				tc.refresh();
				
			} 
		} ));

		add( new Hotkey( KeyEvent.VK_PERIOD, new PrivateHotkeyAction( "simulate delayed top data", null) {
			@Override
			public void perform(TradingClient tc, Component comp) {

				if ( !tc.settings().isInternal() || !tc.session().isConnected() || 
				     !tc.settings().isDelayedDataEnabled() ) { 
					Log.info("action is disabled");
					return;
				}
				
				OrderContext orderContext = SelectionUtil.selectedContract(comp);
				if ( orderContext == null ) {
					Log.info("select contract first");
					return;
				}
				// Counterpart of the start call in the semicolon binding, guarded by the same
				// three conditions and selection check.
				tc.delayedData().stop( orderContext);
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_SLASH, new PrivateHotkeyAction( "print ib types", null) {
			@Override
			public void perform(TradingClient tc, Component comp) {
				OrderContext orderContext = SelectionUtil.selectedContract(comp);
				if ( orderContext == null ) {
					Log.info("select contract first");
					return;
				}
				// Output goes wherever OrderContext.printIbTypes writes it.
				orderContext.printIbTypes();
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_MINUS, new PrivateHotkeyAction( "disable olympiad quotes", null) {
			// Per-action toggle starting true, so the first press flips it to false.
			private boolean m_enabled = true;
			@Override
			public void perform(final TradingClient context, Component comp) {
				// Offline, the flag is not flipped and no task starts.
				if ( !getTradingClient().isOnline() ) return;
				// The flip happens before start(), so the task started afterwards sees the new
				// value if it reads it.
				m_enabled = !m_enabled;
				// The toggle runs on its own named thread so the key handler returns without
				// waiting for it.
				Thread thread = new NamedThread( new MarketDataToggleTask( this, context), "Toggle-MktData");	
				thread.start();
			} 
		} ));
		
		add( new Hotkey( KeyEvent.VK_EQUALS, new PrivateHotkeyAction( "Ticker stats", null) { 
			@Override
			public void perform(TradingClient tc, Component comp) {
				
				// Collecting into a set means a context listed more than once in the registry is
				// counted once, as decided by its equals and hashCode.
				Set< OrderContext> subscribed = new HashSet<OrderContext>();
				 
				// all() is cast to a List of OrderContext without a type check.
				for ( OrderContext ec : (List< OrderContext>)getTradingClient().contractRegistry().all() ) {
					if ( ec.marketData().isTopSubscribed() ) 
						subscribed.add( ec);
				}
				
				Log.showMessage( comp, "Maximum allowed simultanious top market data subscribtions: " + tc.maxTopSubscriptions() + "\n" + 
					"Currently subscribed top market data count: " + subscribed.size() );
				
			} 
		} ));

		add( new Hotkey( KeyEvent.VK_MULTIPLY, new PrivateHotkeyAction( "DeskRouteUpdates generator", null) {
			// Null when no generator is running; its state decides whether a press starts or stops
			// updates.
			private Snoozer snoozer;
			// Controls both the amount added to tag 6743 and how many 6744/6745 pairs are
			// appended; a press that stops the generator puts it back to 1.
			private int counter = 1;
			private final int UPDATES_COUNT = 3; 
			
			private String buildSubscriptionMessage() {
				// Starts from the desk route subscription request rendered as FIX text.
				String message = getTradingClient().services().deskRoutes().subscription().request().toFix() ; 

				// bump the value of the last 6743 tag, or append the tag if missing
				int indexOf6743 = message.lastIndexOf(String.valueOf(6743) );
				if ( indexOf6743 < 0) {
					message += "6743=" + counter + FixFields.SEPARATOR;
				} else {
					// The message is split at that index: source keeps the text before it,
					// origin6743 the tag and everything after.
					String origin6743 = message.substring(indexOf6743);
					String source = message.substring(0, indexOf6743 ); 
					// The value is read between the first '=' and the first separator after the
					// tag; the tag must be followed by both, otherwise substring or parseInt
					// throws.
					int val6743 = Integer.parseInt( origin6743.substring(origin6743.indexOf('=')+1, origin6743.indexOf(String.valueOf(FixFields.SEPARATOR)) ) );
					
					String firstTag = "6743=" + val6743 + FixFields.SEPARATOR;
					String incrementedTag = "6743=" + (val6743 + counter) + FixFields.SEPARATOR;
					// replaceFirst rewrites only the first matching tag in the tail; with value 5
					// and counter 1, "6743=5" followed by the separator becomes "6743=6".
					message = source + origin6743.replaceFirst(firstTag, incrementedTag);
				}
				 
				// Appends counter pairs of 6744 and 6745 fields; with counter 2 that gives two
				// pairs, each with the suffix 2.
				for ( int i = 0; i < counter; i++) {
					message += "6744=testUser" + counter + FixFields.SEPARATOR;
					message += "6745=TestUser" + counter + FixFields.SEPARATOR;
				}
				return message;
			}
			
			@Override
			public void perform(TradingClient tc, Component comp) {
				
				// The first press schedules the task; the log line announces the first update in
				// 10 seconds.
				if ( snoozer == null) {
					Log.info("Invoking Desk tree updates in 10 sec!");
					
					// The task is handed this action instance.
					snoozer = Snoozer.create(10000, 10000, new DeskRouteUpdateTask(this) );
					snoozer.start();
					return;
				}
				
				
				// A second press stops the snoozer, resets counter and clears the reference, so
				// the next press starts a fresh generator.
				snoozer.stop();
				counter = 1;
				Log.info("Desk Tree updates stopped!");
				snoozer = null;
				
			}
		} ));
		
		add( new Hotkey( KeyEvent.VK_COMMA, new PrivateHotkeyAction( "Dump CPU usage per Thread", null) {
			@Override
			public void perform(TradingClient tc, Component comp) {
				// Writes per-thread CPU usage to the log.
				ThreadDumper.dumpCpuUsage( PrintTarget.LOG);
			} 
		} ));
	}
	
	/**
	 * Shared by the H and Q bindings.
	 */
	private void reportProblem() {
		// Offline, only a log line is written and no dialog opens.
		if (Log.isOffline() ) {
			Log.info("No internet connectivity, skipping problem report");
			return;
		}
		
		// The dialog is created with the application's owner window; this action keeps no
		// reference to it.
		new ErrorReportDialog( TradingClient.instance().owner() );
	}

}
