/*
 * Holds an instrument, its price text and a lot count. It renders them as "price instrument",
 * either into a caller's template or, with a lot suffix, into the SUMMARY_LINE template.
 */
package trader.order.confirm;

import jutils.Log;

import trader.common.tag.TagLabels;

public class OrderSummaryLine {
	private final String instrument;
	
	private final String priceText;
	
	private final int lotCount;
	
	public OrderSummaryLine(String instrument, String priceText) {
		this(instrument, priceText, 0);
	}
	
	public OrderSummaryLine(String instrument, String priceText, int nLots) {
		this.instrument = instrument;
		this.priceText = priceText;
		this.lotCount = nLots;
	}
	
	public String format(String template) {
		String line = formatPrice(priceText) + " " + instrument;
		return Log.format(template, new String[] { line });
	}

	public String describe() {
		String line = formatPrice(priceText) + " " + instrument;
		// With 2 lots in mode 0, the line becomes a newline, then "price instrument (2 ", the LOTS
		// text and ")"; outside mode 0 the suffix is " (2 )". Zero or fewer lots add nothing.
		if (lotCount > 0) {
			StringBuilder suffix = new StringBuilder().append(" (").append(lotCount);
			String unit = " ";
			if (OrderConfirmPanelBase.mode == 0) {
				suffix = suffix.append(unit);
				unit = (lotCount == 1) ? TagLabels.LOT.getText() : TagLabels.LOTS.getText();
			}
			line = "\n" + line + suffix.append(unit).append(")").toString();
		}
		return TagLabels.SUMMARY_LINE.format(new String[] { line });
	}
	
	// numeric prices are reformatted, anything else is shown as given
	private String formatPrice(final String str){
		// A null string also lands in the catch, so null comes back and shows as "null" in the
		// line.
		String result = str;
		try{
			double p = Double.parseDouble(str);
            result = Log.formatNumber(p);
            
		}catch (Exception e){}
		return result;
	}

	public String getInstrument() {
		return instrument;
	}
}
