/*
 * Pairs a numeric value with its display text; toString returns only the text.
 */
package jalvatra.api;

public class FormattedDouble {
	private Double value = null;
	private String formattedValue = null;
	
	public FormattedDouble(Double d, String s) {
		value = d;
		formattedValue = s;
	}
	
	public Double getValue() {
		return value;
	}
	
	public String getFormattedValue() {
		return formattedValue;
	}
	
	public String toString() {
		return formattedValue;
	}
}
