package feature.market;

import java.text.DecimalFormat;

import jclient.OrderContext;

/**
 * How the sizes of one contract are shown: plain, as face value, multiplied by a combo factor,
 * or as a rate. The rules say whether sizes may be fractional; the options whether the size can
 * be stepped in a spinner.
 */
public abstract class SizeDisplay {

	/** Whether sizes may have a fraction. */
	public static class Rules {
		private final boolean m_fractional;

		public Rules(boolean fractional) {
			m_fractional = fractional;
		}

		public boolean isFractional() {
			return m_fractional;
		}
	}

	/** Whether the shown size can be changed step by step. */
	public static class Options {
		private final boolean m_interactive;

		public Options(boolean interactive) {
			m_interactive = interactive;
		}

		public boolean isInteractive() {
			return m_interactive;
		}
	}

	protected final OrderContext m_context;

	protected SizeDisplay(OrderContext context) {
		m_context = context;
	}

	public OrderContext getContext() {
		return m_context;
	}

	public Rules getRules() {
		return new Rules( false);
	}

	public Options getOptions() {
		return new Options( true);
	}

	/** The shown value of a size. */
	public abstract double toDisplay(double size);

	public String format(double size) {
		return new DecimalFormat( "#,##0.####").format( toDisplay( size));
	}

	public String format(int size) {
		return format( (double) size);
	}
}
