package trader.order.confirm;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A label that shows one value of the confirmation window: text, an amount with its currency, or
 * a value of any kind written as text. Given a column count, it is at least that many characters
 * wide.
 */
public class MessageLabel extends JLabel {
	private int columns;

	public MessageLabel() {
		this(0);
	}
	public MessageLabel(int columns) {
		this.columns = columns;
	}
	/** Shows the value as text; null shows nothing. */
	public void setValue(Object value) {
		setText(value == null ? "" : value.toString());
	}
	/** Shows the text and makes the label visible. */
	public void showValue(String text) {
		setText(text);
		setVisible(true);
	}
	/**
	 * Shows an amount whose text ends with a currency code of the given length; the label is
	 * right-aligned so the amounts of a column line up on their currencies.
	 */
	public void showAmount(String text, int currencyLength) {
		setHorizontalAlignment(RIGHT);
		showValue(text);
	}
	public int getColumns() {
		return columns;
	}
	public void setColumns(int columns) {
		this.columns = columns;
		revalidate();
	}
	public JComponent asComponent() {
		return this;
	}
	/** The component that shows the value. */
	public JComponent getView() {
		return this;
	}
	/** A cap set on the label never cuts its own value: it is at least the label's preferred size. */
	@Override
	public Dimension getMaximumSize() {
		Dimension max = super.getMaximumSize();
		if (isMaximumSizeSet()) {
			Dimension preferred = getPreferredSize();
			max = new Dimension(Math.max(max.width, preferred.width), Math.max(max.height, preferred.height));
		}
		return max;
	}
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (columns > 0)
			size.width = Math.max(size.width, columns * getFontMetrics(getFont()).charWidth('0'));
		return size;
	}
}
