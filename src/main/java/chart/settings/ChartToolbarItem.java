package chart.settings;

/**
 * A toolbar entry of a chart window: the command it runs and whether its chart is active.
 */
public class ChartToolbarItem implements ChartActionProvider, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private transient ChartAction type;
	private int typeCode;
	private transient boolean active;

	public ChartToolbarItem(ChartAction type) {
		this.type = type;
		this.typeCode = type.getType();
	}

	/** For the settings file reader, which sets the type code. */
	private ChartToolbarItem() {
	}

	public ChartAction getType() {
		if (type == null) {
			type = jclient.TradingClient.getInstance().getChartPlugin().findChartAction(typeCode);
		}
		return type;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public ChartAction getChartAction() {
		return getType();
	}

	public void setChartActive(boolean active) {
		this.active = active;
	}

	public boolean isChartActive() {
		return active;
	}

	public String toString() {
		return String.valueOf(getType());
	}
}
