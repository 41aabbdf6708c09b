package pelbetec;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.FixOrder;
import jclient.TradingClient;
import ji18n.LanguageBundles;
import pelbetec.selection.AccountInfo;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionUtil;
import trader.common.tag.FieldTag;

/**
 * What a hotkey does. The key names the action in the settings and in the language bundles; perform
 * runs it on the component that has the selection.
 */
public abstract class HotkeyAction {

	/** Client property under which a component may name the HotkeyHandler of its window part. */
	public static final String HANDLER_PROPERTY = "HotkeyHandler";

	private final String m_key;
	private boolean m_stopEnabled;

	public HotkeyAction(String key) {
		m_key = key;
	}

	public HotkeyAction(FieldTag tag) {
		this(tag == null ? null : tag.getKey());
	}

	public String getKey() {
		return m_key;
	}

	/** The action's name as shown to the user (the bundle text of its key). */
	public String getText() {
		return m_key == null ? "" : LanguageBundles.getDisplayString(m_key);
	}

	public String getDescription() {
		return getText();
	}

	public String getLabel() {
		return getText();
	}

	/** The definition of this action for the hotkey configuration (main window group). */
	public HotkeyDefinition getDefinition() {
		return new HotkeyDefinition(0, m_key, HotkeyGroup.MAIN, getClass(), null);
	}

	/** Whether each order the action sends is confirmed first. */
	public boolean needsConfirmation() {
		return true;
	}

	/** Runs the action for a key event, on the component the event came from. */
	public void execute(KeyEvent event) throws HotkeyException {
		perform(TradingClient.getInstance(), event != null && event.getSource() instanceof Component ? (Component) event.getSource() : null);
	}

	/** The action run for the focused window part, as one call. */
	public interface Command {
		void fire();
	}

	public Command getCommand() {
		return new Command() {
			public void fire() {
				HotkeyMatcher.perform(HotkeyAction.this,
						java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
			}
		};
	}

	/** Runs the action for the selection of the given component. */
	public abstract void perform(TradingClient client, Component c) throws HotkeyException;

	/** A menu item that runs this action on the component the popup menu was opened on. */
	public JMenuItem createMenuItem(HotkeyMgr mgr) {
		return createMenuItem(mgr, null);
	}

	/** A menu item for a page's action context; a context that is a hotkey manager shows its bound key. */
	public JMenuItem createMenuItem(trader.action.ActionContext context) {
		return createMenuItem(context instanceof HotkeyMgr ? (HotkeyMgr) context : null, null);
	}

	/** As {@link #createMenuItem(HotkeyMgr)}, with the text of the given bundle key when not null. */
	public JMenuItem createMenuItem(final HotkeyMgr mgr, String textKey) {
		JMenuItem item = new JMenuItem(textKey == null ? getText() : LanguageBundles.getDisplayString(textKey));
		HotkeyEvent bound = mgr == null ? null : mgr.findEvent(this);
		if (bound != null) {
			item.setText(item.getText() + "    " + bound.getLabel());
		}
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				HotkeyMatcher.perform(HotkeyAction.this, invokerOf(e.getSource()));
			}
		});
		return item;
	}

	static Component invokerOf(Object source) {
		Component c = source instanceof Component ? (Component) source : null;
		while (c != null) {
			if (c instanceof JPopupMenu && ((JPopupMenu) c).getInvoker() != null) {
				return ((JPopupMenu) c).getInvoker();
			}
			c = c.getParent();
		}
		return source instanceof Component ? (Component) source : null;
	}

	/** The first of the component and its ancestors that is of the given type, or null. */
	public static Object locate(Class type, Component c) {
		for (Component p = c; p != null; p = parentOf(p)) {
			if (type.isInstance(p)) {
				return p;
			}
		}
		return null;
	}

	private static Component parentOf(Component c) {
		if (c instanceof JPopupMenu) {
			return ((JPopupMenu) c).getInvoker();
		}
		return c.getParent();
	}

	/**
	 * The hotkey handler (a trader.common.hotkey.HotkeyHandler) of the window part the event
	 * happened in: a component's client property HANDLER_PROPERTY, or the handler that a component
	 * or one of its ancestors hands out through a public no-argument getter. Null when there is
	 * none. The handler class is looked up by name, so the hotkeys do not need it to be built.
	 */
	public static <T> T findHandler(Object event) {
		Class type = handlerClass();
		if (type == null) {
			return null;
		}
		Component c = componentOf(event);
		for (Component p = c; p != null; p = parentOf(p)) {
			if (p instanceof JComponent) {
				Object h = ((JComponent) p).getClientProperty(HANDLER_PROPERTY);
				if (type.isInstance(h)) {
					return (T) h;
				}
			}
			Object h = handlerGetter(p, type);
			if (h != null) {
				return (T) h;
			}
		}
		return null;
	}

	static Class handlerClass() {
		try {
			return Class.forName("trader.common.hotkey.HotkeyHandler");
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static Object handlerGetter(Object o, Class type) {
		Method[] methods = o.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Method m = methods[i];
			if (m.getParameterTypes().length == 0 && !Modifier.isStatic(m.getModifiers())
					&& type.isAssignableFrom(m.getReturnType())) {
				try {
					Object h = m.invoke(o);
					if (h != null) {
						return h;
					}
				} catch (Exception e) {
					// not a usable getter: try the next one
				}
			}
		}
		return null;
	}

	/** The selection kind of the table the event happened in (DEFAULT when there is none). */
	public static SelectionModel getScope(Object event) {
		SelectionSource source = (SelectionSource) locate(SelectionSource.class, componentOf(event));
		return source == null ? SelectionModel.DEFAULT : source.getKind();
	}

	static Component componentOf(Object event) {
		if (event instanceof Component) {
			return (Component) event;
		}
		if (event instanceof HotkeyEvent) {
			return ((HotkeyEvent) event).getTarget();
		}
		if (event instanceof EventObject && ((EventObject) event).getSource() instanceof Component) {
			return (Component) ((EventObject) event).getSource();
		}
		return null;
	}

	/**
	 * The selected rows of the component's table; when nothing is selected, the handler's message
	 * box shows the HotkeyException's text (as its other selection errors) and it is thrown.
	 */
	protected static AccountInfo[] selectionOf(Component c) throws HotkeyException {
		AccountInfo[] selection = SelectionUtil.selectedRows(c, SelectionFilter.CONTRACTS);
		if (selection.length == 0) {
			throw shown(c, HotkeyException.invalidSelection());
		}
		return selection;
	}

	/** The exception, once the component's handler has shown its text in its message box. */
	private static HotkeyException shown(Component c, HotkeyException e) {
		HotkeyHandlers.of(c).showError(e.getMessage());
		return e;
	}

	/** The contracts of the selected rows; HotkeyException when nothing is selected. */
	protected static jclient.OrderContext[] contextsOf(Component c) throws HotkeyException {
		java.util.List<jclient.OrderContext> contexts = new java.util.ArrayList<jclient.OrderContext>();
		for (AccountInfo info : selectionOf(c)) {
			if (info.getContext() != null) {
				contexts.add(info.getContext());
			}
		}
		return contexts.toArray(new jclient.OrderContext[contexts.size()]);
	}

	/** The orders among the selected rows; HotkeyException, shown as selectionOf's, when there is none. */
	protected static FixOrder[] ordersOf(Component c) throws HotkeyException {
		AccountInfo[] rows = SelectionUtil.selectedRows(c, SelectionFilter.ORDERS);
		if (rows.length == 0) {
			throw shown(c, HotkeyException.invalidOrder());
		}
		FixOrder[] orders = new FixOrder[rows.length];
		for (int i = 0; i < rows.length; i++) {
			orders[i] = rows[i].getOrder();
		}
		return orders;
	}

	/** Whether the order this hotkey creates gets an attached stop. */
	public boolean isStopEnabled() {
		return m_stopEnabled;
	}

	public void setStopEnabled(boolean stopEnabled) {
		m_stopEnabled = stopEnabled;
	}

	/** The action's own settings as one line for the hotkeys file; null when it has none. */
	public String saveSettings() {
		return null;
	}

	/** Reads back what {@link #saveSettings()} wrote. */
	public void loadSettings(String settings) {
	}

	@Override
	public String toString() {
		return getText();
	}
}
