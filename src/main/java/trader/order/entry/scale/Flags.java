package trader.order.entry.scale;

import javax.swing.JPanel;

/**
 * The scale editor's shared switches (FLAG, state, mode: 0 is the normal path) and a panel that
 * hands a "flip to the scale trader" request to its listener.
 */
public class Flags extends JPanel {
	public static int FLAG;
	public static int state;
	public static int mode;

	/** Told when the user switches from the scale editor to the scale trader. */
	public interface FlipListener {
		void onFlipToScaleTrader();
	}

	private FlipListener flipListener;
	private boolean focused;

	public void setFlipListener(FlipListener listener) {
		this.flipListener = listener;
	}
	public boolean isFocused() {
		return focused;
	}
	static FlipListener getFlipListener(Flags panel) {
		return panel.flipListener;
	}
	static void onFocusGained(Flags panel) {
		panel.focused = true;
	}
	static void onFocusLost(Flags panel) {
		panel.focused = false;
	}
}
