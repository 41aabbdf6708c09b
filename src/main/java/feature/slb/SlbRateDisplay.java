package feature.slb;

import feature.market.SizeDisplay;

import java.text.DecimalFormat;

import jclient.OrderContext;

/** Securities-lending values shown as a rate in percent (fee or rebate), not as a size. */
public class SlbRateDisplay extends SizeDisplay {

	public SlbRateDisplay(OrderContext context) {
		super( context);
	}

	public double toDisplay(double value) {
		return value;
	}

	public String format(double value) {
		return new DecimalFormat( "0.00").format( value) + "%";
	}

	public Rules getRules() {
		return new Rules( true);
	}

	public Options getOptions() {
		return new Options( false);
	}
}
