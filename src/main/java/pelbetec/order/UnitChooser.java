package pelbetec.order;

import javax.swing.JComboBox;

import trader.order.Unit;

/**
 * Chooser of the unit an offset is given in.
 */
public class UnitChooser extends JComboBox {

	public UnitChooser() {
		super(Unit.CHOICES);
		setSelectedItem(Unit.DEFAULT);
	}

	public Unit getUnit() {
		Object selected = getSelectedItem();
		return selected instanceof Unit ? (Unit) selected : Unit.DEFAULT;
	}

	public void setUnit(Unit unit) {
		setSelectedItem(unit == null ? Unit.DEFAULT : unit);
	}
}
