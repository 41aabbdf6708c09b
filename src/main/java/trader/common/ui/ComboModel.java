package trader.common.ui;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model holding a copy of the given list's items, in order.
 */
public class ComboModel extends DefaultComboBoxModel {
	public ComboModel(List items) {
		super(new Vector(items));
	}
}
