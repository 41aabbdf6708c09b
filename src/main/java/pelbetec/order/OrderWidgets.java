package pelbetec.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Widgets shared by the hotkey order editors.
 */
public class OrderWidgets {

	private OrderWidgets() {
	}

	/** The attached-stop box of the hotkey order editors. */
	public static JCheckBox createCheckBox() {
		JCheckBox box = new JCheckBox("Attach stop");
		box.setOpaque(false);
		return box;
	}

	/**
	 * Enables the offset field and its unit only while the price source takes an offset, now and
	 * on every change of the source or of its enabled state.
	 */
	public static void linkPriceFields(final ValueInput input, final JComponent offset, final JComponent unit) {
		final Runnable update = new Runnable() {
			public void run() {
				boolean on = input.isEnabled() && input.takesOffset();
				offset.setEnabled(on);
				unit.setEnabled(on);
			}
		};
		input.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				update.run();
			}
		});
		input.addPropertyChangeListener("enabled", e -> update.run());
		update.run();
	}
}
