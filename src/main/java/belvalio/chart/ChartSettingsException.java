package belvalio.chart;

/**
 * Chart settings that cannot be used.
 */
public class ChartSettingsException extends Exception {
	private static final long serialVersionUID = 1L;

	public ChartSettingsException(String message) {
		super(message);
	}
}
