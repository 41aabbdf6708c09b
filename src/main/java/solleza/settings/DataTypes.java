package solleza.settings;

/**
 * Special data types of graphs.
 */
public class DataTypes {
	/** Graph drawn from alert levels rather than market data. */
	public static final DataType ALERT_DATA_TYPE = new DataType("ALERT", "Alert", false) {
		private static final long serialVersionUID = 1L;
	};
}
