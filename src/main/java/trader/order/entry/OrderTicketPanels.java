package trader.order.entry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.FixOrder;
import jclient.OrderContext;

import jfix.PositionType2;

import trader.common.DisplayException;
import trader.common.tag.TagLabels;

/**
 * The fields of an order ticket: the contract part (price, trigger and limit price, shown for the
 * contract's order), the quantity and the outside-regular-hours choice. Listeners hear when the
 * contract changes, since that changes which fields are shown.
 */
public class OrderTicketPanels {
	private final JTextField priceField = new JTextField(6);
	private final JTextField triggerField = new JTextField(6);
	private final JTextField limitPriceField = new JTextField(6);
	private final JTextField quantityField = new JTextField(5);
	private final JCheckBox outsideField = new JCheckBox();
	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
	private OrderContext contract;
	private int side = 1;

	/** The contract part of the ticket. */
	public OrderTicketPanels contractPanel() {
		return this;
	}

	public JTextField priceField() {
		return priceField;
	}

	public JTextField triggerField() {
		return triggerField;
	}

	public JTextField limitPriceField() {
		return limitPriceField;
	}

	public JTextField quantityField() {
		return quantityField;
	}

	public JCheckBox outsideField() {
		return outsideField;
	}

	public void addListener(ChangeListener listener) {
		listeners.add(listener);
	}

	/** The ticket trades this contract; seqFlags names its order fields. */
	public void setContract(OrderContext contract, String seqFlags) {
		this.contract = contract;
		fireChanged();
	}

	/** Clears the contract: no contract, no fields, the given type. */
	public void setContract(OrderContext contract, int conid, String symbol, PositionType2 type) {
		this.contract = contract;
		priceField.setText("");
		triggerField.setText("");
		limitPriceField.setText("");
		fireChanged();
	}

	/** The side the values are entered for: 1 buy, 2 sell. */
	public void setSide(int side) {
		this.side = side;
	}

	/** The entered values as an order's terms (side, quantity, prices, outside hours). */
	public FixOrder currentValues() {
		FixOrder values = new FixOrder(contract);
		values.setSide(side == 2 ? FixOrder.SELL : FixOrder.BUY);
		values.setQuantity((int) number(quantityField, 0));
		values.setPrice(number(priceField, Double.MAX_VALUE));
		values.setStopPrice(number(triggerField, Double.MAX_VALUE));
		values.setOutsideRth(outsideField.isSelected());
		return values;
	}

	private static double number(JTextField field, double none) {
		String text = field.getText().trim();
		return text.length() == 0 ? none : Double.parseDouble(text);
	}

	/** Every shown field that has text must hold a number. */
	public void validateInput() throws DisplayException {
		JTextField[] fields = { priceField, triggerField, limitPriceField, quantityField };
		for (int i = 0; i < fields.length; i++) {
			if (!fields[i].isVisible()) continue;
			try {
				number(fields[i], 0);
			} catch (NumberFormatException e) {
				throw new DisplayException(TagLabels.INVALID_NUMBER, fields[i]);
			}
		}
	}

	public void refresh() {
		fireChanged();
	}

	public void dispose() {
		listeners.clear();
		contract = null;
	}

	private void fireChanged() {
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : listeners) l.stateChanged(e);
	}
}
