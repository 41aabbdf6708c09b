/*
 * Builds the client-order confirmation rows. In mode 0 these are the order id when present, the
 * account under the order's account tag, the order type and, in one case, the FX transaction type;
 * outside mode 0 the array is empty.
 */
package trader.order.confirm;

import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

import jutils.Log;

import trader.common.OrderFieldTags;
import trader.common.tag.TagLabels;

class ClientOrderRows extends FieldDescriptorProvider {
	@Override
	public FieldDescriptor[] buildRows(FixOrder order) {
        String origOrderId = String.valueOf(order.getOrderId());
        String account = getAccount(order);
        String orderType = order.getOrderType();
        String fxTxType = OrderFieldTags.formatFxTxType(order.getFxType(), order.getContract().getCurrency(), order);
        List<FieldDescriptor> list = new ArrayList<>(4);
        boolean hasId = Log.isNotEmpty(origOrderId);
        if (OrderConfirmPanelBase.mode == 0) {
            if (hasId) {
                list.add(new FieldDescriptor(TagLabels.ORDER_ID, origOrderId));
            }
            list.add(new FieldDescriptor(getAccountTag(order), account));
            list.add(new FieldDescriptor(TagLabels.ORDER_TYPE, orderType));
            // From here hasId means the id text is empty, so the FX row appears only without an
            // id: id "123" gives three rows, while an empty id with FX type text gives account,
            // type and FX.
            hasId = Log.isEmpty(origOrderId);
        }
        if (hasId) {
            boolean hasFxTxType = Log.isNotEmpty(fxTxType);
            if (OrderConfirmPanelBase.mode == 0 && hasFxTxType) {
                list.add(new FieldDescriptor(TagLabels.FX_TX_TYPE, fxTxType));
            }
        }
        return FieldDescriptor.toArray(list);
    }
}
