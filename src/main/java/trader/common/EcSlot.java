/*
 * Holds the per-exchange state of one quote slot: its order context and conid/exchange pair,
 * whether it shows deep or top data, its permission and known flags, and its toggle component's
 * pressed, visible and enabled state. setContext derives the pair and deep mode from the context.
 * The two collect methods then add the contexts of qualifying slots to a caller's set, separately
 * for top and deep.
 */
package trader.common;

import java.util.Set;

import jclient.OrderContext;
import jclient.TradingClient;

import jfix.ConidExchangePair;
import jfix.PositionType2;

import veldaren.ToggleComponent;

import jutils.Log;

public class EcSlot {

	public OrderContext getContext() {
		return context;
	}

	public boolean isDeep() {
		return deep;
	}

	/**
	 * Returns the exchange half of the pair, not a ticker symbol. setContext compares this value
	 * with "SMART".
	 */
	public String getSymbol() {
		return pair.exchange();
	}

	public boolean isTopGranted() {
		return topGranted;
	}

	public boolean isDeepGranted() {
		return deepGranted;
	}

	public boolean isTopKnown() {
		return topKnown;
	}

	public boolean isDeepKnown() {
		return deepKnown;
	}

	public ToggleComponent getComponent() {
		return component;
	}

	public boolean isPressed() {
		return pressed;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public ConidExchangePair getPair() {
		return pair;
	}

	/**
	 * A deep slot is effective when deepKnown is set, and a top slot when topKnown is set.
	 */
	public boolean isEffective() {
		return deep ? deepKnown : topKnown;
	}

	public void setTopGranted(boolean topGranted) {
		this.topGranted = topGranted;
	}

	public void setDeepGranted(boolean deepGranted) {
		this.deepGranted = deepGranted;
	}

	public void setTopKnown(boolean topKnown) {
		this.topKnown = topKnown;
	}

	public void setDeepKnown(boolean deepKnown) {
		this.deepKnown = deepKnown;
	}

	public void setComponent(ToggleComponent component) {
		this.component = component;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public EcSlot(OrderContext context) {
		setContext(context);
	}

	/**
	 * A slot built from a bare pair has no context, so deep stays false and any collected context
	 * is null.
	 */
	public EcSlot(ConidExchangePair p) {
		pair = p;
	}

	/**
	 * The context must be non-null. The pair and the deep mode are recomputed on every call.
	 */
	public void setContext(OrderContext context) {
		this.context = context;
		pair = context.getConidPair();
		// Security-type contracts on SMART are forced to top mode. Anything else is deep only when
		// routing supports that exchange for the security type.
		if (PositionType2.isSecurity(context.getSecType())
				&& "SMART".equals(getSymbol())) {
			deep = false;
		} else {
			deep = TradingClient.instance().routing().supports(getSymbol(),
					context.getSecType());
		}
	}

	public void collectTopSlots(Set contextSet) {
		// Nothing is collected without top permission, whatever the pressed state.
		if (!topGranted)
			return;
		// a pressed deep slot is collected by collectDeepSlots, only a pressed child counts here
		if (deep) {
			if (!pressed && child != null && child.pressed)
				contextSet.add(context);
			return;
		}
		// A top slot is collected when it or its child is pressed.
		if (pressed || child != null && child.pressed)
			contextSet.add(context);
	}

	public void collectDeepSlots(Set contextSet) {
		// Deep mode, a press and deep permission are all required here. The child plays no part.
		if (deep && pressed && deepGranted)
			contextSet.add(context);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality uses only the pair, so two slots for the same pair are equal even when their
		// flags or contexts differ.
		if (obj == this)
			return true;
		else
			return (obj instanceof EcSlot)
					&& Log.areEqual(pair, ((EcSlot) obj).pair);
	}

	@Override
	public String toString() {
		return (new StringBuilder()).append("EcSlot ").append(context != null
				&& context != OrderContext.NONE ? (new StringBuilder())
				.append(context.getSymbol()).append("@").append(
						context.getExchange()).toString() : "").append(" ")
				.append(deep ? "deep" : "top").append(
						deepGranted ? " deep_granted" : "").append(
						topGranted ? " top_granted" : "").append(
						deepKnown ? " deep_known" : "").append(
						topKnown ? " top_known" : "").append(
						pressed ? " pressed" : "").append(
						enabled ? " enabled" : "").append(
						visible ? " visible" : "").append(
						child != null ? " child" : "").toString();
	}

	private OrderContext context;
	private boolean deep;
	private boolean topGranted;
	private boolean deepGranted;
	private boolean topKnown;
	private boolean deepKnown;
	private boolean pressed;
	private boolean visible;
	private boolean enabled;
	private ToggleComponent component;
	private ConidExchangePair pair;
	/**
	 * Optional linked slot. When it is pressed, this slot can be collected as top.
	 */
	protected EcSlot child;
}
