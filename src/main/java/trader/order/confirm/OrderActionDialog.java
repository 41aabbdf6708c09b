/*
 * Dialog that shows an order's summary, its position and two side options, and submits the order
 * with the chosen option once the user accepts. confirm picks the owner window, builds the dialog
 * and calls showModal, which creates the OrderConfirmController, binds the panels to it and shows
 * the dialog. result starts as PENDING, becomes CLOSED when the window is closing, and can be set
 * by helper classes through setResult. Only ACCEPTED leads to submission.
 */
package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jclient.FixOrder;
import jclient.TradingClient;

import jcolumn.ActionColumn;

import jfix.OrderPreviewResult;

import veldaren.BaseDialog;
import veldaren.ButtonPanel;

import jutils.Log;

import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;
import trader.order.OrderMessageSink;

public class OrderActionDialog extends BaseDialog {
	private static final int PENDING = -1;
	
	private static final int ACCEPTED = 0;

	protected static final int CLOSED = 1;

	private OrderConfirmPanel2 summaryPanel;
	
	private PositionSummaryPanel detailsPanel;
	
	private SideRadioPanel optionPanel;
	
	private FixOrder order;
	
	private OrderPreviewResult orderKey;
	
	private OrderConfirmController state;
	
	private JButton okButton;
	
	private JButton cancelButton;
	
	/**
	 * Read by showModal after setVisible returns; any value but ACCEPTED makes confirm call
	 * onCancel.
	 */
	private int result = PENDING;

	protected DialogFocusPolicy createFocusPolicy() {
		return new DialogFocusPolicy(this, null);
	}
	
	private OrderActionDialog(JFrame parent, FixOrder order, OrderPreviewResult key) {
		super(parent, TagLabels.ACTION_DIALOG_TITLE.getText(), true);
		
		this.order = order;
		this.orderKey = key;
		
		setup();
	}
	   
	private OrderActionDialog(JDialog parent, FixOrder order, OrderPreviewResult key) {
		super(parent, TagLabels.ACTION_DIALOG_TITLE.getText(), true);
		
		this.order = order;
		this.orderKey = key;
		
		setup();
	}
	
	public static void confirm(Component parent, FixOrder order, OrderPreviewResult key, feature.selector.menu.DialogCallback callback) {
		
		// In mode 0 a null parent falls back to the client's main window; an owner that is not a
		// JFrame is cast to JDialog.
		Window owner;
		if (OrderConfirmPanelBase.mode == 0) {
			if (parent == null) {
				owner = TradingClient.getInstance().getMainWindow();
			} else {
				owner = SwingUtilities.getWindowAncestor(parent);
			}
		} else {
			owner = SwingUtilities.getWindowAncestor(parent);
		}
		OrderActionDialog dialog = (owner instanceof JFrame) ?
			new OrderActionDialog((JFrame)owner, order, key)
			: new OrderActionDialog((JDialog)owner, order, key);
		
		int result = dialog.showModal();
		
		// In mode 0 an accepted dialog submits the order with getSelectedChoice() and calls onOK.
		// Every other answer, and every answer outside mode 0, calls onCancel.
		switch (OrderConfirmPanelBase.mode) {
		case 0:
		{
			if (result != ACCEPTED) {
				callback.onCancel();
				return;
			}

			OrderMessageSink.submit(order, dialog.getSelectedChoice());
			
			callback.onOK();
		}
		}
		
		if (OrderConfirmPanelBase.mode == 0) {
			return;
		}
		
		callback.onCancel();
	}
	
	private void setup() {
		addWindowListener(new ActionDialogWindowListener(this));
		setFocusTraversalPolicy(createFocusPolicy());
	}
	
	public int showModal() {
		// The controller must exist before layoutComponents, because buildTopPanel binds each
		// panel to it.
		state = new OrderConfirmController(new ActionDialogContext(this));
		layoutComponents();
		setVisible(true);
		return result;
	}
	
	private void layoutComponents() {
		getContentPane().setLayout(new BorderLayout());
		
        // The spacing height serves as the gap above the content and above and below the buttons.
        int inset = ComponentFactory.SPACING.height;
        
        JPanel content = buildTopPanel();
        JPanel controls = buildButtonPanel();
        
        content.setBorder(BorderFactory.createEmptyBorder(inset, 0, 0, 0));
        controls.setBorder(BorderFactory.createEmptyBorder(inset, 0, inset, 0));
        
        add(content, BorderLayout.CENTER);
        add(controls, BorderLayout.SOUTH);

		pack();
		ComponentFactory.positionWindow((RootPaneContainer) this);
		Log.fitToScreen(this);
	} 
	
	private JPanel buildTopPanel() {
		summaryPanel = new OrderConfirmPanel2();
		detailsPanel = new PositionSummaryPanel(this);
		optionPanel = new SideRadioPanel(this);
		
		summaryPanel.bind(state);
		detailsPanel.bind(state);
		optionPanel.bind(state);
		
		JPanel main = new JPanel();
        main.setLayout(new BoxLayout(main, BoxLayout.PAGE_AXIS));
        main.add(summaryPanel);
        main.add(ComponentFactory.createSpacer());
        main.add(detailsPanel);
        main.add(ComponentFactory.createSpacer());
        main.add(optionPanel);
        main.add(ComponentFactory.createSpacer());
        return ComponentFactory.wrap(main, BorderLayout.NORTH);
	}
	
	private JPanel buildButtonPanel() {
		TaggedAction okAction = new AcceptSideAction(this, TagLabels.OK);
		TaggedAction cancelAction = new DialogCloseAction(this, TagLabels.CANCEL);
		
		okButton = okAction.createButton();
		// OK starts disabled; okButtonOf exposes the button to the helper classes.
		okButton.setEnabled(false);
		
		cancelButton = cancelAction.createButton();
        
        ButtonPanel pane = new ButtonPanel();
        
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
        // Glue on both sides centers the two buttons.
        pane.add(Box.createHorizontalGlue());
        pane.add(okButton);
        pane.add(ComponentFactory.createSpacer());
        pane.add(cancelButton);
        pane.add(Box.createHorizontalGlue());
		pane.alignButtons();
        return pane;
	}
	
	private void onWindowClosing() {
		// Closing the window this way ends in onCancel inside confirm, since CLOSED is not
		// ACCEPTED.
		result = CLOSED;
	}
	
	// accessors for the dialog's helper classes
	static void setResult(OrderActionDialog dialog, int result) {
		dialog.result = result;
	}

	static void closingOf(OrderActionDialog dialog) {
		dialog.onWindowClosing();
	}

	static JButton okButtonOf(OrderActionDialog dialog) {
		return dialog.okButton;
	}

	/** The position of the account in the order's contract. */
	static jexec.PositionQuantities getPositionSummary(OrderActionDialog dialog) {
		return dialog.order.getOrderContext().getPosition();
	}

	static OrderConfirmPanelBase summaryPanelOf(OrderActionDialog dialog) {
		return dialog.summaryPanel;
	}

	static OrderConfirmPanelBase detailsPanelOf(OrderActionDialog dialog) {
		return dialog.detailsPanel;
	}

	static OrderConfirmPanelBase optionPanelOf(OrderActionDialog dialog) {
		return dialog.optionPanel;
	}

	static OrderPreviewResult previewOf(OrderActionDialog dialog) {
		return dialog.orderKey;
	}

	FixOrder getOrder() {
		return order;
	}

	// '2' for the first option, '5' for the second, '0' when none is selected
	public char getSelectedChoice() {
		// The first option wins when both are selected. Outside mode 0 only the first option is
		// read, and the char with code 1 or 0 is returned rather than a digit character.
		int choice = '0';
		int state = SideRadioPanel.firstRadioOf(optionPanel).isSelected() ? 1 : 0;
		
		if (OrderConfirmPanelBase.mode == 0) {
			if (state != 0) {
				choice = '2';
				return (char) choice;
			}
			state = SideRadioPanel.secondRadioOf(optionPanel).isSelected() ? 1 : 0;
		}
		if (OrderConfirmPanelBase.mode != 0) {
			return (char) state;
		}
		if (state != 0) {
			choice = '5';
		}
		return (char) choice;
	}

	private static void markRestricted(FixOrder activeOrder) {

		// In mode 0 only an order on side '5' with no restriction is marked; outside mode 0 every
		// order passed in is marked.
		if (OrderConfirmPanelBase.mode == 0) {
			if (activeOrder.getSide() != '5') {
				return;
			}
		}
		if (OrderConfirmPanelBase.mode == 0) {
			if (activeOrder.getRestriction() != null) {
				return;
			}
		}
		ActionColumn.setAction(activeOrder, '5', true);
	}
}
