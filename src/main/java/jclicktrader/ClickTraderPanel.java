package jclicktrader;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.FixOrder;
import jclient.OrderContext;
import pelbetec.selection.AccountInfo;

/**
 * The click trader's order panel: the contract it trades and the orders made from its clicks,
 * shown in a list.
 */
public class ClickTraderPanel extends JPanel {
	private final OrderContext context;
	private final DefaultListModel<FixOrder> orders = new DefaultListModel<FixOrder>();

	public ClickTraderPanel(OrderContext context) {
		super(new BorderLayout());
		this.context = context;
		add(new JScrollPane(new JList<FixOrder>(orders)), BorderLayout.CENTER);
	}

	/** The row an order is made for: the panel's contract. */
	public AccountInfo[] getSelection() {
		return new AccountInfo[] { new AccountInfo(context, null) };
	}

	/** Shows the order at the position given (0: first). */
	public void addOrder(FixOrder order, int index) {
		orders.add(Math.min(Math.max(index, 0), orders.size()), order);
	}
}
