package pelbetec;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import belvalio.BaseSettings;
import jclient.TradingClient;
import jutils.Log;

/**
 * The hotkeys of one part of the client (main window, charts, time and sales, ...). They are kept
 * in the settings directory, one file per section ("section.hotkeys", a line per hotkey: gesture,
 * action class, action settings, separated by tabs); without a file the section's defaults apply.
 * Key presses in a bound component and mouse clicks that the tables hand in run the matching
 * action on the component that has the selection.
 */
public class HotkeyMgr {

	static final String FILE_SUFFIX = ".hotkeys";

	private final String m_section;
	private final ArHotkey m_hotkeys = new ArHotkey();
	private final transient List m_targets = new ArrayList();
	private transient KeyEventDispatcher m_dispatcher;
	private boolean m_loaded;

	/** The section names the settings file; any value stands for its text. */
	public HotkeyMgr(Object section) {
		m_section = section == null ? "hotkeys" : String.valueOf(section);
	}

	public String getSection() {
		return m_section;
	}

	/** Loads the section's hotkeys once the session's settings are known. */
	public void init(TradingClient tc) {
		loadHotkeys();
	}

	public ArHotkey getHotkeyList() {
		if (!m_loaded) {
			loadHotkeys();
		}
		return m_hotkeys;
	}

	/** The settings file of this section. */
	public File getFile() {
		return new File(BaseSettings.getSettingsDir(), m_section + FILE_SUFFIX);
	}

	/** Reads the section's file; without one, the defaults of {@link #createDefaults(ArHotkey)}. */
	public void loadHotkeys() {
		m_loaded = true;
		m_hotkeys.clear();
		File file = getFile();
		if (!file.isFile()) {
			createDefaults(m_hotkeys);
			return;
		}
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				Hotkey hotkey = parseLine(line);
				if (hotkey != null) {
					m_hotkeys.add(hotkey);
				}
			}
		} catch (IOException e) {
			Log.err("Cannot read hotkeys " + file, e);
		} finally {
			close(in);
		}
	}

	/** Writes the hotkeys to the section's file. */
	public void saveHotkeys() {
		File file = getFile();
		PrintWriter out = null;
		try {
			out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			for (int i = 0; i < m_hotkeys.size(); i++) {
				Hotkey h = m_hotkeys.get(i);
				if (h.getEvent() == null || h.getAction() == null) {
					continue;
				}
				String settings = h.getAction().saveSettings();
				out.println(h.getEvent().encode() + "\t" + h.getAction().getClass().getName()
						+ (settings == null ? "" : "\t" + settings));
			}
		} catch (IOException e) {
			Log.err("Cannot write hotkeys " + file, e);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	static Hotkey parseLine(String line) {
		if (line == null || line.trim().length() == 0 || line.trim().startsWith("#")) {
			return null;
		}
		String[] parts = line.split("\t", 3);
		if (parts.length < 2) {
			Log.warn("Bad hotkey line: " + line);
			return null;
		}
		HotkeyEvent event = HotkeyEvent.parse(parts[0]);
		if (event == null) {
			Log.warn("Bad hotkey gesture: " + line);
			return null;
		}
		try {
			HotkeyAction action = (HotkeyAction) Class.forName(parts[1].trim()).getDeclaredConstructor().newInstance();
			if (parts.length > 2) {
				action.loadSettings(parts[2]);
			}
			return new Hotkey(event, action);
		} catch (Exception e) {
			Log.warn("Unknown hotkey action: " + parts[1] + " (" + e + ")");
			return null;
		}
	}

	/** The hotkeys a section has before the user changes any: none here. */
	protected void createDefaults(ArHotkey hotkeys) {
	}

	public void addHotkey(Hotkey hotkey) {
		getHotkeyList().add(hotkey);
	}

	public boolean removeHotkey(Hotkey hotkey) {
		return getHotkeyList().remove(hotkey);
	}

	/** The action bound to the gesture: for a mouse click, the first configured click covering it. */
	public HotkeyAction findAction(HotkeyEvent event) {
		if (event == null) {
			return null;
		}
		ArHotkey list = getHotkeyList();
		Hotkey hotkey = list.find(event);
		if (hotkey == null && event instanceof HotkeyMouseEvent) {
			for (int i = 0; i < list.size(); i++) {
				Hotkey h = list.get(i);
				if (h.getEvent() instanceof HotkeyMouseEvent && ((HotkeyMouseEvent) h.getEvent()).matches((HotkeyMouseEvent) event)) {
					return h.getAction();
				}
			}
		}
		return hotkey == null ? null : hotkey.getAction();
	}

	/** The gesture bound to an action of the same class as the given one, or null. */
	public HotkeyEvent findEvent(HotkeyAction action) {
		Hotkey h = action == null ? null : getHotkeyList().findByAction(action.getClass());
		return h == null ? null : h.getEvent();
	}

	public boolean hasHotkey(HotkeyKeyEvent event) {
		return findAction(event) != null;
	}

	/** The configured clicks that cover the given one (for tooltips), or null when there is none. */
	public HotkeyMouseEvent[] findMatches(HotkeyMouseEvent event) {
		List found = new ArrayList();
		ArHotkey list = getHotkeyList();
		for (int i = 0; i < list.size(); i++) {
			HotkeyEvent e = list.get(i).getEvent();
			if (e instanceof HotkeyMouseEvent && ((HotkeyMouseEvent) e).matches(event)) {
				found.add(e);
			}
		}
		return found.isEmpty() ? null : (HotkeyMouseEvent[]) found.toArray(new HotkeyMouseEvent[found.size()]);
	}

	/** Runs the action of the gesture on its component; true when there was one. */
	public boolean handle(HotkeyEvent event) {
		HotkeyAction action = findAction(event);
		if (action == null) {
			return false;
		}
		return HotkeyMatcher.perform(action, event.getTarget());
	}

	public boolean handleMouse(HotkeyMouseEvent event) {
		return handle(event);
	}

	public void processMouseEvent(HotkeyMouseEvent event) {
		handle(event);
	}

	/** Handles a key press; true when a hotkey took it. */
	public boolean processKeyEvent(KeyEvent event) {
		if (event.getID() != KeyEvent.KEY_PRESSED) {
			return false;
		}
		HotkeyKeyEvent hke = new HotkeyKeyEvent(event);
		if (handle(hke)) {
			event.consume();
			return true;
		}
		return false;
	}

	/**
	 * Key presses made while the focus is inside the target (or, for a window, anywhere in it) run
	 * this manager's hotkeys.
	 */
	public void bind(Component target) {
		if (target == null || m_targets.contains(target)) {
			return;
		}
		m_targets.add(target);
		if (m_dispatcher == null) {
			m_dispatcher = new KeyEventDispatcher() {
				public boolean dispatchKeyEvent(KeyEvent e) {
					return isBoundTarget(e.getComponent()) && processKeyEvent(e);
				}
			};
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(m_dispatcher);
		}
	}

	public void unbind(Component target) {
		m_targets.remove(target);
		if (m_targets.isEmpty() && m_dispatcher != null) {
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(m_dispatcher);
			m_dispatcher = null;
		}
	}

	boolean isBoundTarget(Component c) {
		for (int i = 0; i < m_targets.size(); i++) {
			Component t = (Component) m_targets.get(i);
			if (c == t || (c != null && SwingUtilities.isDescendingFrom(c, t))) {
				return true;
			}
		}
		return false;
	}

	public void install() {
	}

	public void uninstall() {
		for (Object t : new ArrayList(m_targets)) {
			unbind((Component) t);
		}
	}

	/** The key-bound hotkeys as keyboard shortcuts (code: the action's key). */
	public Shortcut[] getShortcutsA() {
		List list = new ArrayList();
		ArHotkey hotkeys = getHotkeyList();
		for (int i = 0; i < hotkeys.size(); i++) {
			Hotkey h = hotkeys.get(i);
			if (h.getEvent() instanceof HotkeyKeyEvent && h.getAction() != null) {
				list.add(new Shortcut(h.getAction().getKey(), h.getAction().getText(), h.getLabel()));
			}
		}
		return (Shortcut[]) list.toArray(new Shortcut[list.size()]);
	}

	/** The click-bound hotkeys as shortcuts. */
	public Shortcut[] getShortcutsB() {
		List list = new ArrayList();
		ArHotkey hotkeys = getHotkeyList();
		for (int i = 0; i < hotkeys.size(); i++) {
			Hotkey h = hotkeys.get(i);
			if (h.getEvent() instanceof HotkeyMouseEvent && h.getAction() != null) {
				list.add(new Shortcut(h.getAction().getKey(), h.getAction().getText(), h.getLabel()));
			}
		}
		return (Shortcut[]) list.toArray(new Shortcut[list.size()]);
	}

	private static void close(BufferedReader in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
