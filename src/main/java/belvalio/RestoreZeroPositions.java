package belvalio;

import jxmlable.ISetting;

/**
 * Controls whether or not zero positions are restored.
 */
public class RestoreZeroPositions
implements ISetting
{
	private static final long serialVersionUID = 1L;

	/**
	 * DEFAULT_KEY marks only the shared DEFAULT instance; all public constructors use NORMAL_KEY.
	 */
	private static final int DEFAULT_KEY = -1;
	private static final int NORMAL_KEY = 0;

	public static final RestoreZeroPositions DEFAULT =
		new RestoreZeroPositions( DEFAULT_KEY);

	private int m_key;
	private boolean m_restorePositions;
	private boolean m_supported;

	/**
	 * Returns true if this setting is supported.
	 */
	public boolean getSupported() { return m_supported; }

	/**
	 * Returns true if zero positions are to be automatically restored.
	 * An unsupported setting always restores.
	 */
	public boolean isRestoring() {
		return !m_supported || m_restorePositions;
	}

	public void setSupported(boolean supported) {
		m_supported = supported;
	}
	
	public void setRestorePositions(boolean restore) {
		m_restorePositions = restore;
	}
	
	public RestoreZeroPositions() {
		this( NORMAL_KEY);
	}

	private RestoreZeroPositions(int key) {
		m_key = key;
		m_restorePositions = true;
		m_supported = false;
	}
	
	public RestoreZeroPositions(boolean supported) {
		this();
		m_supported = supported;
	}

	/**
	 * A deserialized copy of DEFAULT resolves back to the shared instance, so identity checks
	 * against DEFAULT still hold; every other key keeps the deserialized object.
	 */
	public Object readResolve() {
		return m_key == DEFAULT_KEY ? DEFAULT : this;
	}
}
