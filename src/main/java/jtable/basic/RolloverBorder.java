package jtable.basic;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Border of button cells: raised, or lowered while the mouse is over the cell.
 */
public final class RolloverBorder {
	private static final Border RAISED = BorderFactory.createBevelBorder( javax.swing.border.BevelBorder.RAISED, Color.white, Color.gray);
	private static final Border LOWERED = BorderFactory.createBevelBorder( javax.swing.border.BevelBorder.LOWERED, Color.white, Color.gray);

	private RolloverBorder() {
	}

	public static void apply( JComponent label, boolean rollover) {
		label.setBorder( rollover ? LOWERED : RAISED);
	}
}
