package pelbetec;

/**
 * The windows a hotkey definition belongs to; each group keeps its hotkeys in its own manager.
 */
public final class HotkeyGroup {

	public static final HotkeyGroup MAIN = new HotkeyGroup("MAIN");
	public static final HotkeyGroup CHART = new HotkeyGroup("CHART");
	public static final HotkeyGroup TIME_SALES = new HotkeyGroup("TIME_SALES");

	private final String m_name;

	private HotkeyGroup(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
