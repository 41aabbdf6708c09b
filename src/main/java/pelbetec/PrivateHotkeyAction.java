package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * An internal diagnostic hotkey action (see PrivateHotkeys): a simulation action with a name and
 * an optional help text, run on the session it is given.
 */
public abstract class PrivateHotkeyAction extends pelbetec.privatehk.PrivateHotkeyAction {

	private final String m_help;

	public PrivateHotkeyAction(String name, String help) {
		super(name);
		m_help = help;
	}

	public String getHelp() {
		return m_help;
	}

	@Override
	public String getText() {
		return getDescription() == null ? "" : getDescription();
	}

	/** The running session. */
	protected TradingClient getTradingClient() {
		return TradingClient.getInstance();
	}

	@Override
	public abstract void perform(TradingClient client, Component c);
}
