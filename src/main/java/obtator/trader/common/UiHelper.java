package obtator.trader.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import trader.common.ComponentFactory;
import trader.common.ImageResource;

/**
 * Small helpers of the login windows: the logo, spacers, wrappers and size matching.
 */
public class UiHelper {
	private static final ImageResource LOGO = new ImageResource("logo", 200, 60);

	private UiHelper() {
	}
	public static JComponent createLogo() {
		return new JLabel(LOGO.getIcon());
	}
	/** Escape closes the window. */
	public static void installRootPane(RootPaneContainer container) {
		ComponentFactory.registerEscapeKey(container);
	}
	/** A click anywhere on the component runs the listener. */
	public static void addClickListener(JComponent component, ActionListener listener) {
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				listener.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, "click"));
			}
		});
	}
	public static void styleCombo(JComboBox combo) {
		combo.setMaximumRowCount(20);
	}
	public static JPanel wrap(Component component, String place) {
		return ComponentFactory.wrap(component, place);
	}
	/** The field takes the button's height, so the row lines up. */
	public static void bindButton(AbstractButton button, JComponent field) {
		ComponentFactory.matchHeight(button, field);
	}
	public static void bindComponent(JComponent button, JComponent component) {
		ComponentFactory.matchHeight(button, component);
	}
	public static Component createSpacer() {
		return ComponentFactory.createSpacer();
	}
	/** Fixes the component's preferred size at what it asks for now. */
	public static void fixPreferredSize(JComponent component) {
		component.setPreferredSize(component.getPreferredSize());
	}
}
