package trader.tab;

import javax.swing.JComponent;

/**
 * The visible part of a page: its component.
 */
public interface TabView {
	JComponent getComponent();
}
