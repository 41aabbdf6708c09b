package trader.order.entry.scale;

/**
 * Refresh of the scale section: the fields show the order's scale again.
 */
final class ScaleLadderController {
	private final ScalePanel panel;

	ScaleLadderController(ScalePanel panel) {
		this.panel = panel;
	}

	static void refresh(ScaleLadderController controller) {
		controller.panel.restoreFromOrder();
		ScalePanel.refreshView(controller.panel);
	}
}
