package trader.configuration.data;

/**
 * The windows that keep hotkeys of their own; the name of each is the section of the settings
 * its hotkeys are saved under.
 */
public final class HotkeyScope {
	public static final HotkeyScope QUESTION_LIST = new HotkeyScope("QuestionListHotkeys");

	private final String section;

	private HotkeyScope(String section) {
		this.section = section;
	}

	@Override
	public String toString() {
		return section;
	}
}
