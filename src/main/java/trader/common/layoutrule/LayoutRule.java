package trader.common.layoutrule;

/**
 * How the order ticket lays out the fields of an order type: the default layout is the only one.
 */
public class LayoutRule {
	public static final LayoutRule DEFAULT = new LayoutRule("default");

	private final String name;

	private LayoutRule(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	@Override
	public String toString() {
		return name;
	}
}
