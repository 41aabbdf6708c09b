package jclient.popup;

import javax.swing.JMenuItem;

import jclient.OrderContext;

import pelbetec.CancelAction;
import pelbetec.HotkeyMgr;
import pelbetec.TransmitAction;

import trader.common.tag.TagLabels;
import veldaren.LabeledMenu;

/**
 * The order submenu of the trade menu: transmit or cancel the selected orders. It is enabled while
 * the selected contract has working orders.
 */
public class OrderContextMenu extends LabeledMenu {
    private final JMenuItem transmitItem;
    private final JMenuItem cancelItem;

    public OrderContextMenu() {
        super(TagLabels.ORDER);
        transmitItem = TransmitAction.INSTANCE.createMenuItem((HotkeyMgr) null);
        cancelItem = CancelAction.INSTANCE.createMenuItem((HotkeyMgr) null, TagLabels.CANCEL_ORDER.getKey());
        add(transmitItem);
        add(cancelItem);
    }

    public void update(OrderContext orderContext) {
        setEnabled(orderContext != null && orderContext.hasActiveOrders());
    }
}
