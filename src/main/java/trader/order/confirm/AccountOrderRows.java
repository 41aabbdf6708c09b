/*
 * Turns an order into two confirmation rows, the order id as text and then the product type, and
 * returns them as an array in that order.
 */
package trader.order.confirm;

import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

import trader.common.OrderFieldTags;
import trader.common.tag.TagLabels;

class AccountOrderRows extends FieldDescriptorProvider {
	@Override
	public FieldDescriptor[] buildRows(FixOrder order) {
        // The capacity of 4 is only a starting size; exactly two rows are added.
        List<FieldDescriptor> list = new ArrayList<>(4);
        list.add(new FieldDescriptor(TagLabels.ORDER_ID, String.valueOf(order.getOrderId())));
        list.add(new FieldDescriptor(OrderFieldTags.PRODUCT_TYPE, order.getProductType()));
        return FieldDescriptor.toArray(list);
	}
}
