package trader.configuration.data.button;

import java.io.Serializable;
import java.util.Observable;

/**
 * The button strip of a window's settings: its buttons, whether the strip is offered at all
 * (enabled) and whether the user chose to show it (checked). Observers hear of every change.
 */
public class ButtonsMgr extends Observable implements Serializable {
	private static final long serialVersionUID = 1L;
	private final ArButton buttons = new ArButton();
	private boolean enabled = true;
	private boolean checked = true;

	public ArButton getButtons() {
		return buttons;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		changed();
	}

	public boolean isChecked() {
		return checked;
	}

	/** Sets whether the strip is shown; observers are told when notify is set. */
	public void setChecked(boolean checked, boolean notify) {
		this.checked = checked;
		if (notify)
			changed();
	}

	public void removeObserver(java.util.Observer o) {
		deleteObserver(o);
	}

	/** Tells the observers that the buttons changed. */
	public void changed() {
		setChanged();
		notifyObservers();
	}
}
