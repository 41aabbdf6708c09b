package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;

import trader.common.IconSet;

/**
 * A button's action that runs another (target) action: the button shows its own title and icon,
 * takes the target's enabled state and hands it every event.
 */
public class ButtonAction extends TaggedAction {
	private final Object context;
	private final TaggedAction target;

	/**
	 * @param context the owner of the button, or null
	 * @param target the action run by the button
	 * @param title the button text
	 * @param icon the button icon
	 */
	public ButtonAction(Object context, Action target, String title, IconSet icon) {
		super(title);
		this.context = context;
		this.target = wrap(target);
		setIcon(icon);
		if (target != null) {
			setEnabled(target.isEnabled());
			setKey((String) target.getValue(ACTION_COMMAND_KEY));
		}
	}

	private static TaggedAction wrap(final Action action) {
		if (action == null || action instanceof TaggedAction) {
			return (TaggedAction) action;
		}
		// A plain action gets a tagged action that hands it every event.
		TaggedAction wrapper = new TaggedAction((String) action.getValue(NAME)) {
			@Override
			public void performAction(ActionEvent e) {
				action.actionPerformed(e);
			}
		};
		wrapper.setEnabled(action.isEnabled());
		return wrapper;
	}

	public Object getContext() {
		return context;
	}

	/** The action run by the button; null when the button has none. */
	public TaggedAction getTargetAction() {
		return target;
	}

	/** The key of the target action, as its tooltip and hotkey look it up. */
	public String getActionKey() {
		if (target == null) {
			return getKey();
		}
		return target.getKey() != null ? target.getKey() : target.getName();
	}

	/** A button whose text follows the selection (set later by the strip). */
	public JButton createDynamicButton() {
		JButton button = createButton();
		button.setHideActionText(false);
		return button;
	}

	@Override
	public void performAction(ActionEvent event) {
		if (target != null && target.isEnabled()) {
			target.actionPerformed(event);
		}
	}
}
