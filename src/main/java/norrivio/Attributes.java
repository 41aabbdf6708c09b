package norrivio;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes of an order: values kept under the name of the attribute they belong to (the
 * simple name of the attribute's class, or its key). An attribute that was never set is absent:
 * contains is false and the getters give null, false or 0.
 */
public class Attributes {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public Attributes() {
	}

	/** The name a key stands for: a class by its simple name, anything else as written. */
	static String nameOf(Object key) {
		if (key instanceof Class)
			return ((Class<?>) key).getSimpleName();
		if (key instanceof Attribute)
			return key.getClass().getSimpleName();
		return String.valueOf(key);
	}

	public synchronized boolean contains(Object key) {
		return values.containsKey(nameOf(key));
	}
	public synchronized Object remove(Object key) {
		return values.remove(nameOf(key));
	}
	public synchronized void set(Object key, Object value) {
		if (value == null)
			values.remove(nameOf(key));
		else
			values.put(nameOf(key), value);
	}
	/** Copies every value of the other set into this one. */
	public void putAll(Attributes other) {
		Map<String, Object> copy;
		synchronized (other) {
			copy = new LinkedHashMap<>(other.values);
		}
		synchronized (this) {
			values.putAll(copy);
		}
	}
	public synchronized Object get(Object key) {
		return values.get(nameOf(key));
	}
	private String getString(String key) {
		Object v = get(key);
		return v == null ? null : v.toString();
	}
	private void setFlag(String key, boolean on) {
		set(key, on ? Boolean.TRUE : null);
	}

	/** The attribute stored under the attribute's class, or null. */
	public Attribute find(Class<?> attributeClass) {
		Object v = get(attributeClass);
		return v instanceof Attribute ? (Attribute) v : null;
	}
	/** Stores the attribute under its class. */
	public void put(Attribute attribute) {
		set(attribute.getClass(), attribute);
	}
	public boolean getBoolean(Object key) {
		Object v = get(key);
		return v instanceof Boolean ? (Boolean) v : v != null;
	}
	public Object getChoice(Object attribute) {
		return get(attribute);
	}
	public Object getEnum(Object attribute) {
		return get(attribute);
	}

	public String getOrderRef() { return getString("OrderRef"); }
	public void setOrderRef(String ref) { set("OrderRef", ref); }
	public String getDestination() { return getString("Destination"); }
	public void setDestination(String destination) { set("Destination", destination); }
	public String getAccount() { return getString("Account"); }
	public void setAccount(String account) { set("Account", account); }
	public String getStrategy() { return getString("Strategy"); }
	public void setStrategy(String strategy) { set("Strategy", strategy); }
	public String getRoutedEntity() { return getString("OrderRoutedEntity"); }
	public String getRoutedEntityType() { return getString("OrderRoutedEntityType"); }
	public void setOrderId(Object orderId) { set("OrderId", orderId); }
	public void setSlbReference(Object reference) { set("SlbReference", reference); }
	public void setSlbOrderType(Object type) { set("SLBOrderTypeEnum", type); }
	public void setRoutingStrategy(Object strategy) { set("RoutingStrategyAttribute", strategy); }
	public void setNbboPriceCap(Object cap) { set("NbboPriceCap", cap); }
	public void setCreationTime(Object time) { set("CreationTime", time); }
	public void setETradeOnly(boolean on) { setFlag("ETradeOnly", on); }
	public void setFavorPriceImprovements(boolean on) { setFlag("FavorPriceImprovements", on); }
	public void setFirmQuoteOnly(boolean on) { setFlag("FirmQuoteOnly", on); }
	public void setPostOnTop(boolean on) { setFlag("PostOnTop", on); }
	public void setPreOpenReroute(boolean on) { setFlag("PreOpenReroute", on); }
	public void setReplacePending(boolean on) { setFlag("ReplacePending", on); }
	public long getExtraFlags() {
		Object v = get("ExtraFlags");
		return v instanceof Long ? (Long) v : 0L;
	}
	public void setExtraFlags(long flags) { set("ExtraFlags", flags == 0 ? null : Long.valueOf(flags)); }
	public boolean hasExtraFlags() { return getExtraFlags() != 0; }

	@Override
	public synchronized String toString() {
		return values.toString();
	}
}
