package trader.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Shared switches of the common widgets (layoutMode: 0 is the normal layout) and small sizing
 * helpers of the login windows.
 */
public class Flags {
	public static int layoutMode;

	private Flags() {
	}
	/** Gives the component the width, keeping its preferred height. */
	public static void setWidth(JComponent component, int width) {
		Dimension size = component.getPreferredSize();
		component.setPreferredSize(new Dimension(width, size.height));
	}
	/** Fixes the component's minimum and maximum sizes at its preferred size. */
	public static void applySize(JComponent component) {
		Dimension size = component.getPreferredSize();
		component.setMinimumSize(size);
		component.setMaximumSize(size);
	}
	/** Gives a tool button the flat look of the common buttons. */
	public static void applyStyle(javax.swing.AbstractButton button) {
		ComponentFactory.styleButton(button);
	}
	/** A panel holding the component at the given BorderLayout place. */
	public static JPanel wrap(Component component, String place) {
		return ComponentFactory.wrap(component, place);
	}
}
