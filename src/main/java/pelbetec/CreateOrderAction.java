package pelbetec;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;

import jclient.FixOrder;
import jclient.OrderCreator;
import jclient.PriceType;
import jclient.TradingClient;
import pelbetec.selection.AccountInfo;
import syvivio.OrderType;
import trader.common.tag.TagLabels;
import trader.order.Unit;

/**
 * A hotkey that creates an order for the selected contract from its template (side, size, type,
 * price, time in force). The template is edited in the hotkey's order editor (OrderEntryPanel) and
 * saved with the hotkey.
 */
public class CreateOrderAction extends HotkeyAction {

	public static final char BUY = '1';
	public static final char SELL = '2';

	private final OrderCreator m_template;
	private boolean m_autoTransmit;
	private final JLabel m_statusLine = new JLabel();

	public CreateOrderAction() {
		this("Create_Order", BUY);
	}

	public CreateOrderAction(String key, char side) {
		super(key);
		m_template = new OrderCreator();
		m_template.setSide(side);
		m_template.setOrderType(OrderType.NONE); // LMT until the editor sets another
	}

	/** The order every press creates (a copy of it is sent). */
	public OrderCreator getTemplate() {
		return m_template;
	}

	/** The template as an order's callers copy it: it carries the action's auto-transmit. */
	public OrderCreator getOrderCreator() {
		m_template.setTransmit(m_autoTransmit);
		return m_template;
	}

	public OrderCreator getOrderParams() {
		return m_template;
	}

	public boolean isAutoTransmit() {
		return m_autoTransmit;
	}

	public void setAutoTransmit(boolean autoTransmit) {
		m_autoTransmit = autoTransmit;
	}

	/** Where the order panel that runs this action shows its status. */
	public JLabel getStatusLine() {
		return m_statusLine;
	}

	/** The text of a side code: Buy for '1', Sell for the selling sides. */
	public static String sideText(char side) {
		return side == BUY ? TagLabels.BUY.getText() : TagLabels.SELL.getText();
	}

	/** The size the template gives an order (0: the order keeps its default size). */
	public int resolveQuantity(FixOrder order, int minQuantity) {
		return m_template.isUseAvailable() ? 0 : m_template.getQuantity();
	}

	/**
	 * Puts the selected row's account on the order and adds the orders attached to it to the
	 * related orders.
	 */
	public void populate(FixOrder order, AccountInfo[] selection, trader.order.OrderList related) {
		if (selection != null && selection.length > 0 && selection[0] != null && selection[0].getAccount() != null)
			order.setAccount(selection[0].getAccount());
		for (FixOrder c = order.getCompanionOrder(); c != null && c != order; c = c.getCompanionOrder())
			related.add(c);
	}

	/** True when the selection has a contract to create the order for. */
	public boolean accepts(AccountInfo[] selection) {
		return selection != null && selection.length > 0 && selection[0] != null && selection[0].getContext() != null;
	}

	/** The order for one selected row: a copy of the template, in the row's account when it has one. */
	public OrderCreator customize(OrderCreator template, AccountInfo info) {
		OrderCreator creator = template.copy();
		if (info != null && info.getAccount() != null) {
			creator.setAccount(info.getAccount());
		}
		creator.setTransmit(m_autoTransmit);
		return creator;
	}

	/**
	 * Creates the order for the selection; on a blotter ticket, the blotter makes the ticket's order
	 * (its child, at its price) with the row's order defaults, as a double-click on the ticket does.
	 */
	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		AccountInfo[] selection = selectionOf(c);
		feature.blotter.TicketsPanel tickets = (feature.blotter.TicketsPanel) locate(feature.blotter.TicketsPanel.class, c);
		if (tickets != null && selection[0].getOrder() != null) {
			OrderCreator creator = tickets.createOrderCreator(selection[0].getOrder(), selection[0].getDefaultKey());
			if (creator != null)
				tickets.submitOrder(selection[0].getOrder(), creator, false, false, null);
			return;
		}
		HotkeyHandlers.of(c).createOrder(this, selection);
	}

	@Override
	public String saveSettings() {
		OrderCreator t = m_template;
		StringBuilder sb = new StringBuilder();
		put(sb, "side", String.valueOf(t.getSide()));
		put(sb, "qty", String.valueOf(t.getQuantity()));
		put(sb, "useAvailable", String.valueOf(t.isUseAvailable()));
		if (t.getOrderType() != null) {
			put(sb, "type", t.getOrderType().getCreatorCode());
		}
		if (t.getPriceType() != null) {
			put(sb, "priceType", t.getPriceType().name());
		}
		put(sb, "price", String.valueOf(t.getPrice()));
		put(sb, "priceOffset", String.valueOf(t.getPriceOffset()));
		put(sb, "priceUnit", t.getPriceOffsetUnit().name());
		if (t.getTriggerPriceType() != null) {
			put(sb, "triggerType", t.getTriggerPriceType().name());
		}
		put(sb, "triggerOffset", String.valueOf(t.getTriggerOffset()));
		put(sb, "triggerUnit", t.getTriggerOffsetUnit().name());
		put(sb, "tif", String.valueOf(t.getTimeInForce()));
		put(sb, "trailing", String.valueOf(t.getTrailingAmount()));
		put(sb, "offset", String.valueOf(t.getOffsetAmount()));
		put(sb, "autoTransmit", String.valueOf(m_autoTransmit));
		put(sb, "stop", String.valueOf(isStopEnabled()));
		return sb.toString();
	}

	private static Unit unitOf(String text) {
		for (int i = 0; i < Unit.CHOICES.length; i++) {
			if (String.valueOf(Unit.CHOICES[i]).equals(text) || Unit.CHOICES[i].name().equals(text)) {
				return Unit.CHOICES[i];
			}
		}
		return Unit.DEFAULT;
	}

	private static void put(StringBuilder sb, String key, String value) {
		if (sb.length() > 0) {
			sb.append(';');
		}
		sb.append(key).append('=').append(value);
	}

	@Override
	public void loadSettings(String settings) {
		Map values = new HashMap();
		String[] pairs = settings == null ? new String[0] : settings.split(";");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0) {
				values.put(pairs[i].substring(0, eq).trim(), pairs[i].substring(eq + 1).trim());
			}
		}
		OrderCreator t = m_template;
		String v;
		if ((v = (String) values.get("side")) != null && v.length() == 1) t.setSide(v.charAt(0));
		if ((v = (String) values.get("qty")) != null) t.setQuantity(Integer.parseInt(v));
		if ((v = (String) values.get("useAvailable")) != null) t.setUseAvailable(Boolean.parseBoolean(v));
		if ((v = (String) values.get("type")) != null) t.setOrderType(OrderType.fromCreatorCode(v));
		if ((v = (String) values.get("priceType")) != null) t.setPriceType(PriceType.valueOf(v));
		if ((v = (String) values.get("price")) != null) t.setPrice(Double.parseDouble(v));
		if ((v = (String) values.get("priceOffset")) != null) t.setPriceOffset(Double.parseDouble(v));
		if ((v = (String) values.get("priceUnit")) != null) t.setPriceOffsetUnit(unitOf(v));
		if ((v = (String) values.get("triggerType")) != null) t.setTriggerPriceType(PriceType.valueOf(v));
		if ((v = (String) values.get("triggerOffset")) != null) t.setTriggerOffset(Double.parseDouble(v));
		if ((v = (String) values.get("triggerUnit")) != null) t.setTriggerOffsetUnit(unitOf(v));
		if ((v = (String) values.get("tif")) != null && v.length() == 1) t.setTimeInForce(v.charAt(0));
		if ((v = (String) values.get("trailing")) != null) t.setTrailingAmount(Double.parseDouble(v));
		if ((v = (String) values.get("offset")) != null) t.setOffsetAmount(Double.parseDouble(v));
		if ((v = (String) values.get("autoTransmit")) != null) m_autoTransmit = Boolean.parseBoolean(v);
		if ((v = (String) values.get("stop")) != null) setStopEnabled(Boolean.parseBoolean(v));
	}
}
