/*
 * General order confirmation window, together with the static entry points that decide whether and
 * how it is shown. confirm, confirmPair and confirmWithId run an optional pre-check; runConfirm
 * then finds an owner window, gets a window from createPair, runs it and turns the answer into
 * exactly one callback. buildContent creates the OrderConfirmController and binds the panels to
 * it, run starts the controller and shows the window, and onWindowClosed stops it. Subclasses hook
 * in through addExtras, wrapNorth and display.
 */
package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jclient.FixOrder;
import jclient.TradingClient;

import jfix.OrderPreviewResult;
import jfix.QO_TXN_TYPE;

import jutils.Log;

import trader.common.ComponentFactory;

public class GeneralOrderConfirm extends BaseOrderConfirm {
	private static final String orderConfirmKey = "GENERAL_ORDER_CONFIRM";
	
	private OrderConfirmPanel2 summaryPanel;
	private DescriptionPanel warningPanel;
	private MarginSummaryPanel feesPanel;
	private CommissionPanel buttonsPanel;
	private OrderSummaryPanel actionPanel;	
	private OrderConfirmController confirmState;
	
	GeneralOrderConfirm(JFrame parent, feature.messages.DialogTitle title, FixOrder order, String key) {
		super(parent, title, order, null, key);
        
		initialize();
	}

	GeneralOrderConfirm(JDialog parent, feature.messages.DialogTitle title, FixOrder order, String key) {
		super(parent, title, order, null, key);
        
		initialize();
	}
	
	GeneralOrderConfirm(JFrame parent, feature.messages.DialogTitle title, FixOrder order) {
		super(parent, title, order, null, orderConfirmKey);
        
		initialize();
	}

	GeneralOrderConfirm(JDialog parent, feature.messages.DialogTitle title, FixOrder order) {
		super(parent, title, order, null, orderConfirmKey);
        
		initialize();
	}
	
	private GeneralOrderConfirm(JFrame parent, feature.messages.DialogTitle title, FixOrder order, OrderPreviewResult key) {
		super(parent, title, order, key, orderConfirmKey);
        
		initialize();
	}
	
	
	private GeneralOrderConfirm(JDialog parent, feature.messages.DialogTitle title, FixOrder order, OrderPreviewResult key) {
		super(parent, title, order, key, orderConfirmKey);
        
		initialize();
	}
	
	public static void confirm(Component parent, FixOrder order, feature.selector.menu.DialogCallback callback) {
		// an order on a contract of a CTT scan is confirmed by that scan's question
		if (feature.ctt.CttOrderContext.ask(order))
			return;

		 confirmWithId(parent, order, order, null, callback);

	}

	public static void confirmPair(Component parent, FixOrder orderU, FixOrder srcOrder, feature.selector.menu.DialogCallback callback) {

		confirmWithId(parent, orderU, srcOrder, null, callback);

	}
	public static void confirmWithId(Component parent, FixOrder orderU, FixOrder srcOrder, OrderPreviewResult key, feature.selector.menu.DialogCallback callback) {

		// In mode 0 an order without a pre-check is shown at once. Otherwise the pre-confirm
		// handler checks it with a dispatcher; only a true result shows the dialog here, and false
		// returns without calling the callback. Outside mode 0, needsPreCheck() alone decides.
		boolean pendingCheck = orderU.needsPreCheck(); 
		if (OrderConfirmPanelBase.mode == 0) {
			if (!pendingCheck) {
				runConfirm(parent, orderU, srcOrder, key, callback);
				return;
			}

			// the pre-check may answer later through the dispatcher
			ConfirmDispatcher delegate = new ConfirmDispatcher(parent, orderU, srcOrder, key, callback);

			pendingCheck = TradingClient.getInstance().getOrderManager().getPreConfirmHandler().check(orderU, delegate);
		}
		if (!pendingCheck) {
			return;
		}
		runConfirm(parent, orderU, srcOrder, key, callback);

	}
	
	public static GeneralOrderConfirm create(Window parent, feature.messages.DialogTitle title, FixOrder order) {
		return createPair(parent, title, order, order);  
	}

	/**
	 * Bond orders get the cached BondOrderConfirm for this owner and source order, while a null or
	 * non-bond order gets a new window on each call. An owner that is not a JFrame is cast to
	 * JDialog.
	 */
	public static GeneralOrderConfirm createPair(Window parent, feature.messages.DialogTitle title, FixOrder order, FixOrder srcOrder) {
		if (parent instanceof JFrame) {
			if (order == null || QO_TXN_TYPE.BOND != order.getTxnType()) {
				return new GeneralOrderConfirm((JFrame)parent, title, order);
			} else {
				return BondOrderConfirm.openFrame((JFrame)parent, title, order, srcOrder);
			}
		} else {
			if (order == null || QO_TXN_TYPE.BOND != order.getTxnType()) {
				return new GeneralOrderConfirm((JDialog)parent, title, order);
			} else {
				return BondOrderConfirm.openDialog((JDialog)parent, title, order, srcOrder);
			}
		}
	}
	
	/**
	 * Exactly one callback runs: in mode 0, onOK for a YES_OPTION answer and onCancel otherwise;
	 * outside mode 0, always onCancel. In mode 0 a null parent falls back to the client's main
	 * window.
	 */
	static void runConfirm(Component parent, FixOrder orderU, FixOrder srcOrder, OrderPreviewResult key, feature.selector.menu.DialogCallback callback) {
		Window owner;
		int mode = OrderConfirmPanelBase.mode;
		if (mode == 0) {
			if (parent == null) {
				owner = TradingClient.getInstance().getMainWindow();
			} else {
				owner = SwingUtilities.getWindowAncestor(parent);
			}
		} else {
			owner = SwingUtilities.getWindowAncestor(parent);
		}
		int answer = createPair(owner, null, orderU, srcOrder).run();
		switch (mode) {
		case 0:
		{
			if (answer != JOptionPane.YES_OPTION) {
				callback.onCancel();
				return;
			}
			callback.onOK();
		}

		}
		if (mode == 0) {
			return;
		}
		callback.onCancel();
	}
	
	@Override
	protected void onWindowClosed() {
        // The controller is stopped before the base close handling runs.
        releaseState();
        super.onWindowClosed();
	}
	
	/**
	 * Runs the controller the panels were bound to when the window was built. The settings check
	 * only happens when isBuy() is true; other orders always show the dialog.
	 */
	public int run() {
		int check = confirmState.isBuy() ? 1 : 0;
		
		if (OrderConfirmPanelBase.mode == 0) {
			if (check != 0) {
				// A buy order that the settings do not require confirming skips the dialog:
				// dialogResult is returned as it stands and no window is shown.
				check = getSession().getSettings().getConfirmationSettings().isConfirmationRequired(getOrder()) ? 1 : 0;
				if (OrderConfirmPanelBase.mode != 0) {
					return check;
				}
				if (check == 0) {
					// no dialog needed: the preview is acknowledged directly
					if (getPreviewResult() != null) {
						getPreviewResult().acknowledge();
					}
					return dialogResult;
				}
			}
			// initTitle runs before the controller starts, and dialogResult is read only after
			// display() returns.
			initTitle();
			confirmState.start();

			display();
			check = dialogResult;
		}
		// Outside mode 0 the buy flag, 1 or 0, is returned without showing anything.
		return check;
	}
	
	protected void display() {
		pack();
		ComponentFactory.positionWindow((RootPaneContainer) this);
		Log.fitToScreen(this);
		setVisible(true);
	}
	
	private void releaseState() {
        confirmState.stop();
    }

	@Override
	protected JPanel buildContent() {
		// The controller is created here, so run() and releaseState() rely on buildContent having
		// run.
		confirmState = new OrderConfirmController(new ConfirmContextAdapter(this));
		summaryPanel = new OrderConfirmPanel2();
		feesPanel = new MarginSummaryPanel();
		buttonsPanel = new CommissionPanel();
		actionPanel = new OrderSummaryPanel();

		if (OrderConfirmPanelBase.mode == 0) {
			// An order with a non-empty warnings list gets a DescriptionPanel; a null or empty
			// list gets none. The summary and fees panels are bound either way.
			if (getOrder().getWarnings() == null) {
				summaryPanel.bind(confirmState);
				feesPanel.bind(confirmState);

			} else {
				if (getOrder().getWarnings().size() > 0) {
					warningPanel = new DescriptionPanel();
				}
				summaryPanel.bind(confirmState);
				feesPanel.bind(confirmState);
			}
		}
		JPanel main = warningPanel;
		if (OrderConfirmPanelBase.mode == 0) {
			if (warningPanel != null) {
				warningPanel.bind(confirmState);
			}
			buttonsPanel.bind(confirmState);
			actionPanel.bind(confirmState);
			main = new JPanel();
		}

        // Top-down order in mode 0: summary, optional warnings, fees, subclass extras, then a row
        // with the commission and summary panels side by side, with spacers between the sections.
        main.setLayout(new BoxLayout(main, BoxLayout.PAGE_AXIS));
        main.add(summaryPanel);
        main.add(ComponentFactory.createSpacer());
        JPanel bottom = warningPanel;
        if (OrderConfirmPanelBase.mode == 0) {
        	if (warningPanel != null) {
        		main.add(warningPanel);
        		main.add(ComponentFactory.createSpacer());
        	}
        	main.add(feesPanel);
        	main.add(ComponentFactory.createSpacer());
        	addExtras(main, confirmState);
        	bottom = new JPanel();
        }
		bottom.setLayout(new BoxLayout(bottom, BoxLayout.LINE_AXIS));
		bottom.add(buttonsPanel);
		bottom.add(actionPanel);
		main.add(bottom);
        return wrapNorth(main);
	}
	
	/**
	 * Anchors the content at the top of a BorderLayout; BondOrderConfirm returns it unwrapped.
	 */
	protected JPanel wrapNorth(JPanel main) {
		return ComponentFactory.wrap(main, BorderLayout.NORTH);
	}
	
	// accessors for the window's helper classes
	static OrderConfirmPanelBase getButtonsPanel(GeneralOrderConfirm dialog) {
		return dialog.buttonsPanel;
	}

	static OrderConfirmPanelBase getSummaryPanel(GeneralOrderConfirm dialog) {
		return dialog.summaryPanel;
	}

	static OrderConfirmPanelBase getActionPanel(GeneralOrderConfirm dialog) {
		return dialog.actionPanel;
	}

	static OrderConfirmPanelBase getFeesPanel(GeneralOrderConfirm dialog) {
		return dialog.feesPanel;
	}

	/**
	 * Empty hook, called in mode 0 after the fees panel and before the button row.
	 */
	protected void addExtras(JPanel base, OrderConfirmController state) {
		
	}
}
