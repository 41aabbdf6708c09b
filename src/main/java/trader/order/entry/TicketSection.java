package trader.order.entry;

import java.awt.BorderLayout;
import java.text.NumberFormat;

import javax.swing.JPanel;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;

import trader.common.DisplayException;
import trader.common.composite.ComponentElement;

/**
 * Base of an order ticket section (advisor allocation, scale chart, scale summary...): a panel
 * with a body, bound to its host ticket, that loads from and applies to the ticket's order.
 */
public abstract class TicketSection extends JPanel {
	/** The "no choice" entry of the section combos. */
	public static final String NONE = "None";
	/** The combo entry that stands for nothing selected. */
	public static final String NONE_SELECTED = NONE;

	private final OrderEntryHost host;
	private final ComponentElement element;
	private JPanel body;

	protected TicketSection(OrderEntryHost host, ComponentElement element) {
		super(new BorderLayout());
		this.host = host;
		this.element = element;
	}

	public ComponentElement getElement() {
		return element;
	}

	public OrderEntryHost getHost() {
		return host;
	}

	/** The host when it is a full order ticket, else null. */
	public OrderEntry getOrderEntry() {
		return host instanceof OrderEntry ? (OrderEntry) host : null;
	}

	/** The panel that holds the section's fields, made and placed on first use. */
	public JPanel getBody() {
		if (body == null) {
			body = new JPanel();
			add(body, BorderLayout.CENTER);
		}
		return body;
	}

	public TradingClient getClient() {
		return host.getClient();
	}

	public TradingClient getSession() {
		return host.getClient();
	}

	public FixOrder getFixOrder() {
		return host.getFixOrder();
	}

	public FixOrder getOrder() {
		return host.getFixOrder();
	}

	public OrderContext getContext() {
		return host.getContext();
	}

	public OrderEntryModel getEntryModel() {
		return host.getEntryModel();
	}

	public char getSide() {
		return getFixOrder().getSide();
	}

	public NumberFormat getPriceFormat() {
		OrderContext context = getContext();
		return context == null ? null : context.getPriceFormat();
	}

	/** The section is shown: it starts following the order. */
	public void activate() {
	}

	/** The section is hidden: it stops following the order. */
	public void deactivate() {
	}

	public void onLayoutChanged(int value) {
	}

	/** Loads the section's fields from the order. */
	public void restoreFromOrder() {
	}

	/** Writes the section's fields into the order. */
	public void apply() throws DisplayException {
	}

	public void checkInput() throws DisplayException {
	}

	public void validateFields() throws DisplayException {
	}

	public void validateOrder() throws DisplayException, OrderEntryException {
	}

	public void setPreliminaryScope(int preliminaryScope) {
	}
}
