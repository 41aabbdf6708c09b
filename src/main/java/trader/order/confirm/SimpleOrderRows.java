/*
 * Returns a single confirmation row that holds the order's product type under the PRODUCT_TYPE
 * tag.
 */
package trader.order.confirm;

import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

import trader.common.OrderFieldTags;

class SimpleOrderRows extends FieldDescriptorProvider {

	@Override
	public FieldDescriptor[] buildRows(FixOrder order) {
        String productType = order.getProductType();
        List<FieldDescriptor> list = new ArrayList<>(4);
        list.add(new FieldDescriptor(OrderFieldTags.PRODUCT_TYPE, productType));
        return FieldDescriptor.toArray(list);
	}
}
