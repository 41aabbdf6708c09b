/*
 * A chart marker that holds a text and the chart point (x, y) where it sits. Both the point and
 * the text can change after creation, and isValid accepts only a non-null, non-empty text.
 */
package belvalio.chart;

/**
 * A text placed at a point (time, price) of a chart.
 */
public class TwsTextAnnotation extends TwsChartMarker {
	private static final long serialVersionUID = 1L;

	private double x;
	private double y;
	private String text;

	public TwsTextAnnotation(double x, double y, String text) {
		this.x = x;
		this.y = y;
		this.text = text;
	}

	/** For the settings file's reader. */
	private TwsTextAnnotation() {
		// Starts at (0, 0) with a null text, so isValid stays false until setText gives a
		// non-empty string.
		this(0, 0, null);
	}

	public boolean isText() {
		return true;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isValid() {
		return text != null && text.length() > 0;
	}

	public String toString() {
		return "Text '" + text + "' at (" + x + "," + y + ")";
	}
}
