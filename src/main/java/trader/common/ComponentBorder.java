package trader.common;

import java.awt.Component;
import java.awt.Point;

/**
 * A section border whose title line holds a row of components (buttons, combos), placed by a
 * style offset and moved by a location offset from there.
 */
public class ComponentBorder extends ComponentTitleBorder {
	private static final long serialVersionUID = 1L;

	private Point styleOffset = new Point(0, 0);
	private Point locationOffset = new Point(0, 0);

	protected ComponentBorder(Component[] components, boolean line, boolean alignRight) {
		super(components, line, alignRight);
	}

	public static ComponentBorder create(Component[] components, boolean line, boolean alignRight) {
		return new ComponentBorder(components, line, alignRight);
	}

	/** The offset of the components that the panel style gives. */
	public void setStyle(Point offset) {
		styleOffset = offset == null ? new Point(0, 0) : offset;
		setOffset(new Point(styleOffset.x + locationOffset.x, styleOffset.y + locationOffset.y));
	}

	/** Moves the components by this much from their styled place. */
	public void setLocationOffset(Point offset) {
		locationOffset = offset == null ? new Point(0, 0) : offset;
		setOffset(new Point(styleOffset.x + locationOffset.x, styleOffset.y + locationOffset.y));
	}

	/** Sizes the components to their preferred sizes. */
	public void initialize() {
		build();
	}
}
