package norrivio;

import feature.selector.SelectorGroup;
import jclient.FeatureServices;
import jclient.FixOrder;
import jclient.TradingClient;
import jfix.FixMessage;
import trader.common.tag.FieldTag;

/**
 * An order attribute holding one int, written to the order message as "tag=value" under its FIX
 * tag. The text given as default is parsed as the default value (0 when empty).
 */
public abstract class IntegerAttribute extends Attribute {
	private final int fixTag;
	private final String group;
	private final SelectorGroup selector;
	private final int defaultValue;
	private int value;

	protected IntegerAttribute(int fixTag, String group, SelectorGroup selector, int id, boolean required, String defaultText, FieldTag tag) {
		super(tag);
		this.fixTag = fixTag;
		this.group = group;
		this.selector = selector;
		this.defaultValue = defaultText == null || defaultText.length() == 0 ? 0 : Integer.parseInt(defaultText);
		this.value = defaultValue;
	}

	public SelectorGroup getSelector() {
		return selector;
	}

	public String getGroup() {
		return group;
	}

	public int getInt() {
		return value;
	}

	public void setInt(int value) {
		this.value = value;
	}

	public boolean isDefaultValue() {
		return value == defaultValue;
	}

	/** The session's services, null before login. */
	protected FeatureServices getServices() {
		TradingClient client = TradingClient.getInstance();
		return client == null ? null : client.getServices();
	}

	/** Writes "tag=value" and the field separator. */
	public void appendTo(FixOrder order, StringBuffer buf) {
		buf.append(fixTag).append('=').append(value).append(FixMessage.SOH);
	}
}
