package pelbetec;

import java.awt.event.InputEvent;

import belvalio.BaseSettings;
import jclient.TradingClient;
import jclient.login.AbstractLoginSettings;
import jutils.Log;

/**
 * The hotkeys of the main window. For internal users and in a development environment it also
 * holds the diagnostic hotkeys (PrivateHotkeys), pressed with Ctrl+Alt+Shift.
 */
public class MainWinHotkeyMgr extends HotkeyMgr {

	public static final String SECTION = "MainWindowHotkeys";

	/** The modifiers of the diagnostic hotkeys. */
	public static final int PRIVATE_MODIFIERS = InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;

	private transient ArHotkey m_private;

	public MainWinHotkeyMgr() {
		super(SECTION);
	}

	@Override
	public void init(TradingClient tc) {
		super.init(tc);
		if (m_private == null && isPrivateAllowed(tc)) {
			m_private = createPrivateHotkeys();
		}
	}

	/**
	 * The diagnostic hotkeys, made by name: they use much of the client, and a build without them
	 * still has the main window's hotkeys.
	 */
	static ArHotkey createPrivateHotkeys() {
		try {
			java.lang.reflect.Constructor c = Class.forName("pelbetec.PrivateHotkeys").getDeclaredConstructor();
			c.setAccessible(true);
			return (ArHotkey) c.newInstance();
		} catch (Throwable e) {
			Log.warn("Diagnostic hotkeys not available: " + e);
			return null;
		}
	}

	/** Internal users (jts.ini: Communication, Internal=true) and a development environment. */
	static boolean isPrivateAllowed(TradingClient tc) {
		Object login = BaseSettings.getApplicationContext();
		return (login instanceof AbstractLoginSettings && ((AbstractLoginSettings) login).isInternal()) || Log.isDevEnvironment();
	}

	private transient feature.yieldoptimizer.hotkeys.MaximizerHotkeyMgr m_maximizer;

	/** The hotkeys of the yield optimizer window, made when first asked for. */
	public synchronized feature.yieldoptimizer.hotkeys.MaximizerHotkeyMgr maximizer() {
		if (m_maximizer == null) {
			m_maximizer = new feature.yieldoptimizer.hotkeys.MaximizerHotkeyMgr();
		}
		return m_maximizer;
	}

	/** The diagnostic hotkeys, or null when the user has none. */
	public ArHotkey getPrivateHotkeys() {
		return m_private;
	}

	@Override
	public HotkeyAction findAction(HotkeyEvent event) {
		if (m_private != null && event instanceof HotkeyKeyEvent && ((HotkeyKeyEvent) event).getModifiers() == PRIVATE_MODIFIERS) {
			Hotkey h = m_private.find(new HotkeyKeyEvent(((HotkeyKeyEvent) event).getKeyCode(), 0));
			if (h != null) {
				return h.getAction();
			}
		}
		return super.findAction(event);
	}
}
