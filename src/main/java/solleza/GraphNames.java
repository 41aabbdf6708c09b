package solleza;

import belvalio.chart.TwsGraphSettings;

/**
 * Names of graphs: built from a contract code and its exchange.
 */
public class GraphNames {
	/** "CODE@EXCHANGE", or the code alone when there is no exchange. */
	public static String build(String code, String exchange) {
		if (exchange == null || exchange.length() == 0) {
			return code;
		}
		return code + "@" + exchange;
	}

	/** Name of the graph without what it shows: its name, else its symbol. */
	public static String getBaseName(TwsGraphSettings settings) {
		String name = settings.getName();
		return name != null && name.length() > 0 ? name : settings.getSymbol();
	}
}
