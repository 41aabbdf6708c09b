package trader.common.ui;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A label showing detail lines written as HTML, at least the given number of characters wide.
 */
public class HtmlDetailLabel extends JLabel {
	private final int columns;

	public HtmlDetailLabel(int columns) {
		this.columns = columns;
	}

	/** The component that shows the text. */
	public JComponent getView() {
		return this;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.width = Math.max(size.width, columns * getFontMetrics(getFont()).charWidth('0'));
		return size;
	}
}
