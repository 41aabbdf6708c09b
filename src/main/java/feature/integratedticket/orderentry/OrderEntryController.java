package feature.integratedticket.orderentry;

import javax.swing.JComboBox;

import jclient.FixOrder;

import syvivio.OrderType;

import trader.order.entry.OrderEntry;

/**
 * Controller of the integrated-ticket order-entry form: holds the order being entered, its time
 * in force choice and the form panel, and refreshes the form when the destination changes.
 */
public class OrderEntryController extends OrderEntry {
	private FixOrder order;
	private final TifPanel tifPanel = new TifPanel();
	private OrderEntryFormPanel formPanel;

	public FixOrder order() {
		return order;
	}

	public void setOrder(FixOrder order) {
		this.order = order;
		if (order != null) {
			tifPanel.setSelectedItem(order.getTif());
		}
	}

	/**
	 * The type of the order being entered; NONE while there is no order.
	 */
	public OrderType orderType() {
		return order == null ? OrderType.NONE : OrderType.fromFixString(order.getOrderType());
	}

	public TifPanel timeInForcePanel() {
		return tifPanel;
	}

	public OrderEntryFormPanel formPanel() {
		if (formPanel == null) {
			formPanel = new OrderEntryFormPanel(this);
			formPanel.rebuildLayout();
			if (order != null && order.getContext() != null) {
				formPanel.setContract(order.getContext(), order.getOrderType());
			}
		}
		return formPanel;
	}

	/**
	 * A new destination can change the types and fields offered, so the form is refreshed.
	 */
	static void handleDestinationChange(OrderEntryController controller) {
		if (controller.formPanel != null && controller.order != null) {
			controller.formPanel.refresh();
		}
	}

	/**
	 * The time in force choice of the ticket.
	 */
	public static class TifPanel extends JComboBox {
		TifPanel() {
			super(new Object[] { "DAY", "GTC", "IOC", "OPG" });
		}

		public String selectedTif() {
			Object tif = getSelectedItem();
			return tif == null ? null : tif.toString();
		}
	}
}
