package belvalio.chart;

/**
 * A trend line between two points (time, price), with arrow heads at none, one or both ends.
 */
public class TwsChartAnnotation extends TwsChartMarker {
	private static final long serialVersionUID = 1L;

	/** Where the line has arrow heads. */
	public enum ArrowEnd {
		NONE, START, END, BOTH;

		public boolean hasArrow(TwsChartAnnotation annotation) {
			return annotation != null && annotation.getArrowEnd() != NONE;
		}
	}

	/** How the line is drawn. */
	public enum ArrowType {
		LINE, ARROW
	}

	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private ArrowEnd arrowEnd = ArrowEnd.NONE;
	private ArrowType arrowType = ArrowType.LINE;

	public TwsChartAnnotation(double x1, double y1, double x2, double y2) {
		setPoints(x1, y1, x2, y2);
	}

	/** For the settings file's reader. */
	private TwsChartAnnotation() {
		this(0, 0, 0, 0);
	}

	public boolean isAnnotation() {
		return true;
	}

	public boolean isTrendLine() {
		return true;
	}

	public double getX1() {
		return x1;
	}

	public double getY1() {
		return y1;
	}

	public double getX2() {
		return x2;
	}

	public double getY2() {
		return y2;
	}

	public void setPoints(double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/** Moves both ends by the same amount. */
	public void move(double dx, double dy) {
		setPoints(x1 + dx, y1 + dy, x2 + dx, y2 + dy);
	}

	public ArrowEnd getArrowEnd() {
		return arrowEnd;
	}

	public void setArrowEnd(ArrowEnd arrowEnd) {
		this.arrowEnd = arrowEnd;
	}

	public ArrowType getArrowType() {
		return arrowType;
	}

	public void setArrowType(ArrowType arrowType) {
		this.arrowType = arrowType;
	}

	public boolean isValid() {
		return x1 != x2 || y1 != y2;
	}

	public String toString() {
		return "Line (" + x1 + "," + y1 + ")-(" + x2 + "," + y2 + ")";
	}
}
