package norrivio.attribs;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The clearing account an order is cleared in, for away clearing or post-trade allocation.
 */
public class ClearingAccount extends Attribute {
	public static final ClearingAccount INSTANCE = new ClearingAccount();

	private ClearingAccount() {
		super(new FieldTag("Clearing_Acct"));
	}

	/** The account can be edited while the order is open and its clearing takes an account. */
	public boolean canEdit(FixOrder order) {
		return order != null && !order.isFinished() && isSupported(order)
				&& order.getClearing() != null && order.getClearing().allowsAccount();
	}
}
