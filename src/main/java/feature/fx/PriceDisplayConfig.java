package feature.fx;

import jxmlable.DontObfuscate;

/** How FX prices of one currency pair (or the default) are shown: the number of decimals. */
public class PriceDisplayConfig implements DontObfuscate, Cloneable {

	/** The shown precision of a price. */
	public static class Format implements DontObfuscate {
		private int m_precision;

		public Format(int precision) {
			m_precision = precision;
		}

		public int getPrecision() {
			return m_precision;
		}

		public void setPrecision(int precision) {
			m_precision = precision;
		}
	}

	private String m_key;
	private Format m_format;

	/** For the settings file's reader. */
	private PriceDisplayConfig() {
		this(null, 0);
	}

	public PriceDisplayConfig(String key, int precision) {
		m_key = key;
		m_format = new Format(precision);
	}

	public String getKey() {
		return m_key;
	}

	public Format getFormat() {
		return m_format;
	}

	public PriceDisplayConfig copy() {
		return new PriceDisplayConfig(m_key, m_format.getPrecision());
	}
}
