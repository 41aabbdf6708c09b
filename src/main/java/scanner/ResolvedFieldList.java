/*
 * Field list that hands out contexts with each proxy replaced by its proxy info. The resolved
 * array is built on the first getFields call and cached, so later calls return that same array.
 */
package scanner;

import jclient.OrderContext;

import pelbetec.selection.SelectionModel;

import trader.common.data.FieldList;

public class ResolvedFieldList extends FieldList {
	
	private OrderContext[] resolvedFields;

	ResolvedFieldList(OrderContext[] fields, SelectionModel selModel,
			String bgCol) {
		super(fields, selModel, bgCol);
	}

	@Override
	public OrderContext[] getFields() {
		if (resolvedFields == null) {
			OrderContext[] fields = super.getFields();
			resolvedFields = new OrderContext[fields.length];
			for (int i = 0; i < fields.length; i++) {
				OrderContext field = fields[i];
				if (field.isProxy()) {
					field = field.getProxyInfo();
				}
				resolvedFields[i] = field;
			}
		}
		return resolvedFields;
	}

}
