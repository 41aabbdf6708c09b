package pelbetec;

import ji18n.LanguageBundles;

/**
 * A hotkey the user can configure: its name (a bundle key), the window group and the category it
 * is listed under, the action class it creates, and a bit mask of the scopes it applies in.
 */
public class HotkeyDefinition {

	private final int m_scopes;
	private final String m_name;
	private final HotkeyGroup m_group;
	private final Class m_actionClass;
	private final Object m_category;

	public HotkeyDefinition(int scopes, String name, HotkeyGroup group, Class actionClass, Object category) {
		m_scopes = scopes;
		m_name = name;
		m_group = group;
		m_actionClass = actionClass;
		m_category = category;
	}

	public int getScopes() {
		return m_scopes;
	}

	/** True when the definition applies in the scope with the given bit number. */
	public boolean isInScope(int bit) {
		return bit >= 0 && bit < 32 && (m_scopes & (1 << bit)) != 0;
	}

	public String getName() {
		return m_name;
	}

	public String getText() {
		return m_name == null ? "" : LanguageBundles.getDisplayString(m_name);
	}

	public HotkeyGroup getGroup() {
		return m_group;
	}

	public Class getActionClass() {
		return m_actionClass;
	}

	public Object getCategory() {
		return m_category;
	}

	/** A new action of the definition's class. */
	public HotkeyAction createAction() throws HotkeyException {
		try {
			return (HotkeyAction) m_actionClass.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new HotkeyException("Cannot create " + m_actionClass.getName(), e);
		}
	}

	@Override
	public String toString() {
		return getText();
	}
}
