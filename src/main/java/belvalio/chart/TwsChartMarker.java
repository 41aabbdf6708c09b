package belvalio.chart;

import java.io.Serializable;

/**
 * Something the user drew on a chart: an axis marker (horizontal or vertical line), a trend line
 * or a text. It belongs to the plot named by its label.
 */
public abstract class TwsChartMarker implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private String plotLabel;
	private boolean saved;

	public String getPlotLabel() {
		return plotLabel;
	}

	public void setPlotLabel(String plotLabel) {
		this.plotLabel = plotLabel;
	}

	public boolean isSaved() {
		return saved;
	}

	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	public boolean isAxisMarker() {
		return false;
	}

	public boolean isAnnotation() {
		return false;
	}

	public boolean isTrendLine() {
		return false;
	}

	public boolean isText() {
		return false;
	}

	public boolean isTextAnnotation() {
		return isText();
	}

	public boolean isValid() {
		return true;
	}

	public TwsChartMarker copy() {
		try {
			return (TwsChartMarker) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
