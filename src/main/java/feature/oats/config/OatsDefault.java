package feature.oats.config;

import feature.oats.enums.YesNoCode;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

/**
 * The OATS (order audit trail) defaults put on orders: whether they are sent and the code. The
 * values being edited are the new defaults; apply makes them the ones in use.
 */
public class OatsDefault implements DontObfuscate {

	private boolean m_enabled;
	private YesNoCode m_code = YesNoCode.NO;
	private OatsDefault m_newDefaults;

	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	public YesNoCode getCode() {
		return m_code;
	}

	public void setCode(YesNoCode code) {
		m_code = code;
	}

	/** The edited values (a copy of these until edited). */
	public OatsDefault getNewDefaults() {
		if (m_newDefaults == null) {
			m_newDefaults = new OatsDefault();
			m_newDefaults.copyFrom( this);
		}
		return m_newDefaults;
	}

	public void copyFrom(OatsDefault other) {
		m_enabled = other.m_enabled;
		m_code = other.m_code;
	}

	/** Makes the edited values the ones in use. */
	public void apply(TradingClient tc) {
		if (m_newDefaults != null) {
			copyFrom( m_newDefaults);
			m_newDefaults = null;
		}
	}

	public String summarize() {
		return "enabled=" + m_enabled + " code=" + (m_code == null ? "" : m_code.getCode());
	}

	public String describe() {
		return summarize();
	}
}
