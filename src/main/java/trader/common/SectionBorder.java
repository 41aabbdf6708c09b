package trader.common;

import java.awt.Component;

import javax.swing.JLabel;

/**
 * A section border titled with a label, followed on the title line by further components (such as
 * help links).
 */
public class SectionBorder extends ComponentTitleBorder {
	private static final long serialVersionUID = 1L;

	protected SectionBorder(Component[] components, boolean line, boolean alignRight) {
		super(components, line, alignRight);
	}

	public static SectionBorder create(String title, Component[] components, boolean line, boolean alignRight) {
		Component[] all = new Component[(components == null ? 0 : components.length) + 1];
		all[0] = new JLabel(title);
		for (int i = 1; i < all.length; i++)
			all[i] = components[i - 1];
		return new SectionBorder(all, line, alignRight);
	}

	/** Sizes the title and components to their preferred sizes. */
	public void init() {
		build();
	}
}
