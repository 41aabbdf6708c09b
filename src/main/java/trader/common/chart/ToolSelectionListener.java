package trader.common.chart;

/**
 * Told which chart tool became the selected one, to show it pressed.
 */
public interface ToolSelectionListener {
	void selectButton(ChartTool selectedItem);
}
