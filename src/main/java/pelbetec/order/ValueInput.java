package pelbetec.order;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import jclient.PriceType;

/**
 * Chooser of the price an order price is taken from (bid, ask, last, ...), to which an offset is
 * added.
 */
public class ValueInput extends JComboBox {

	/** The price sources offered when the caller names none. */
	public static final PriceType[] DEFAULT_TYPES = new PriceType[] {
		PriceType.DEFAULT, PriceType.ABSOLUTE, PriceType.LAST, PriceType.BID, PriceType.ASK, PriceType.BIDASK_MIDPOINT
	};

	private int m_decimals = 2;

	public ValueInput() {
		this(DEFAULT_TYPES);
	}

	public ValueInput(PriceType[] types) {
		super(new DefaultComboBoxModel(types));
	}

	public PriceType getPriceType() {
		Object selected = getSelectedItem();
		return selected instanceof PriceType ? (PriceType) selected : PriceType.NONE;
	}

	/** Selects the type, adding it to the choices when it is not among them. */
	public void setPriceType(PriceType type) {
		if (type == null) {
			return;
		}
		DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
		if (model.getIndexOf(type) < 0) {
			model.addElement(type);
		}
		setSelectedItem(type);
	}

	/**
	 * Refills the choices (NONE first when withNone, DEFAULT when withDefault, then the price
	 * sources) and selects the type; a type that is not among them is put at the given index.
	 */
	public void setPriceTypeAt(int index, PriceType type, boolean withNone, boolean withDefault) {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		if (withNone) {
			model.addElement(PriceType.NONE);
		}
		for (int i = 0; i < DEFAULT_TYPES.length; i++) {
			if (DEFAULT_TYPES[i] != PriceType.DEFAULT || withDefault) {
				model.addElement(DEFAULT_TYPES[i]);
			}
		}
		if (type != null && model.getIndexOf(type) < 0) {
			model.insertElementAt(type, Math.max(0, Math.min(index, model.getSize())));
		}
		setModel(model);
		if (type != null) {
			setSelectedItem(type);
		} else if (model.getSize() > 0) {
			setSelectedIndex(0);
		}
	}

	/** Refills the choices for prices with the given decimals (see setPriceTypeAt). */
	protected void refill(int decimals, PriceType type, boolean withNone, boolean withDefault) {
		m_decimals = decimals;
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		if (withNone) {
			model.addElement(PriceType.NONE);
		}
		for (int i = 0; i < DEFAULT_TYPES.length; i++) {
			if (DEFAULT_TYPES[i] != PriceType.DEFAULT || withDefault) {
				model.addElement(DEFAULT_TYPES[i]);
			}
		}
		setModel(model);
		if (type != null && model.getIndexOf(type) >= 0) {
			setSelectedItem(type);
		} else if (model.getSize() > 0) {
			setSelectedIndex(0);
		}
	}

	/** The decimals prices are shown with. */
	public int getDecimals() {
		return m_decimals;
	}

	/** An offset applies to every source but NONE. */
	public boolean takesOffset() {
		return getPriceType() != PriceType.NONE;
	}
}
