package trader.common.chart;

import javax.swing.JComponent;

/**
 * A chart shown inside another window (a ticket, a panel) rather than in a chart window.
 */
public interface EmbeddedChart {
	JComponent getComponent();
}
