package trader.order.entry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.FixOrder;
import jclient.OrderContext;

import jfix.PositionType2;

import norrivio.attribs.OutsideRth;
import norrivio.attribs.holder.SizeHolder;
import norrivio.components.AttributeCheckBox;
import norrivio.components.IntegerTextField;

import trader.common.DisplayException;
import trader.common.tag.TagLabels;

/**
 * The fields of an order ticket: the contract part (price, trigger and limit price, shown for the
 * contract's order), the quantity and the outside-regular-hours choice, these two bound to the
 * order's size and OutsideRth attributes. Listeners hear when the contract changes, since that
 * changes which fields are shown.
 */
public class OrderTicketPanels {
	private final JTextField priceField = new JTextField(6);
	private final JTextField triggerField = new JTextField(6);
	private final JTextField limitPriceField = new JTextField(6);
	private final IntegerTextField quantityField = new IntegerTextField(SizeHolder.INSTANCE, 5);
	private final AttributeCheckBox outsideField = new AttributeCheckBox(OutsideRth.INSTANCE);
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

	public IntegerTextField quantityField() {
		return quantityField;
	}

	public AttributeCheckBox outsideField() {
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

	/** The entered values as an order's terms (side, quantity, prices, outside hours); a size that does not read is 0. */
	public FixOrder currentValues() {
		FixOrder values = new FixOrder(contract);
		values.setSide(side == 2 ? FixOrder.SELL : FixOrder.BUY);
		try {
			values.setQuantity(quantity(values));
		} catch (DisplayException e) {
			values.setQuantity(0);
		}
		values.setPrice(number(priceField, Double.MAX_VALUE));
		values.setStopPrice(number(triggerField, Double.MAX_VALUE));
		outsideField.saveValue(values);
		values.setOutsideRth(OutsideRth.INSTANCE.isSetOn(values));
		return values;
	}

	/** The size typed, read with the contract's market rules; none typed is 0. */
	private int quantity(FixOrder values) throws DisplayException {
		return contract == null || quantityField.isEmpty() ? 0 : quantityField.getIntValue(contract.getMarketRules(), values);
	}

	private static double number(JTextField field, double none) {
		String text = field.getText().trim();
		return text.length() == 0 ? none : Double.parseDouble(text);
	}

	/** Every shown field that has text must hold a number. */
	public void validateInput() throws DisplayException {
		if (quantityField.isVisible()) {
			try {
				quantity(new FixOrder(contract));
			} catch (DisplayException e) {
				e.setContext(quantityField);
				throw e;
			}
		}
		JTextField[] fields = { priceField, triggerField, limitPriceField };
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
