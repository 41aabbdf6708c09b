package norrivio;

import jclient.FixOrder;
import syvivio.OrderDimension;

/**
 * An attribute whose value is picked from a list of choices offered for the order.
 */
public interface ChoiceAttribute {
	Object[] getChoices(FixOrder order, Attributes set, OrderDimension dim);

	/** The choice a combo box preselects. */
	boolean isDefaultChoice(Object choice);

	String format(Object choice);

	void setValue(Object choice);

	Object getValue();
}
