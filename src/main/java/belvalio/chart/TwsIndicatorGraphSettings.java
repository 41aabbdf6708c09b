package belvalio.chart;

/**
 * Settings of an indicator graph: the indicator's class, its parameters and whether it is shown.
 */
public class TwsIndicatorGraphSettings extends TwsGraphSettings {
	private static final long serialVersionUID = 1L;

	private String indicatorClass;
	private double[] parameters = new double[0];
	private boolean hidden;

	public TwsIndicatorGraphSettings() {
		super(false);
	}

	public String getIndicatorClass() {
		return indicatorClass;
	}

	public void setIndicatorClass(String indicatorClass) {
		this.indicatorClass = indicatorClass;
	}

	public double[] getParameters() {
		return parameters;
	}

	public void setParameters(double[] parameters) {
		this.parameters = parameters;
	}

	/** An indicator's own line, computed inside the chart, rather than a line of the chart's data. */
	public boolean isInternal() {
		return indicatorClass != null;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
