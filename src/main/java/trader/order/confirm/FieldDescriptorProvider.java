package trader.order.confirm;

import jclient.FixOrder;
import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

/**
 * Gives the labelled rows the confirmation window shows for an order. Subclasses build them in
 * buildRows (or buildDescriptors).
 */
public abstract class FieldDescriptorProvider {
	private static final FieldDescriptorProvider CLIENT_ROWS = new ClientOrderRows();

	/** The provider for an order: the client rows (order id, account, order type, FX type). */
	public static FieldDescriptorProvider forOrder(FixOrder order) {
		return CLIENT_ROWS;
	}
	public FieldDescriptor[] getFields(FixOrder order) {
		return buildRows(order);
	}
	public FieldDescriptor[] buildRows(FixOrder order) {
		return buildDescriptors(order);
	}
	public FieldDescriptor[] buildDescriptors(FixOrder order) {
		return new FieldDescriptor[] { new FieldDescriptor(getTag(order), getValue(order)) };
	}
	protected FieldTag getTag(FixOrder order) {
		return TagLabels.ORDER_TYPE;
	}
	protected String getValue(FixOrder order) {
		return order.getOrderType();
	}
	protected String getAccount(FixOrder order) {
		return order.getAccount();
	}
	protected FieldTag getAccountTag(FixOrder order) {
		return TagLabels.ACCOUNT;
	}
}
