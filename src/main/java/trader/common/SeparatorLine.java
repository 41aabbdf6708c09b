package trader.common;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A vertical divider line of a fixed height, drawn in the border colour.
 */
public class SeparatorLine extends JComponent {
	private static final long serialVersionUID = 1L;
	private final int height;

	public SeparatorLine(int height) {
		this.height = height;
	}

	public Dimension getPreferredSize() {
		return new Dimension(5, height);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	protected void paintComponent(Graphics g) {
		int x = getWidth() / 2;
		g.setColor(ComponentFactory.getBorderColor());
		g.drawLine(x, 0, x, getHeight() - 1);
	}
}
