package trader.order.entry.scale;

import java.awt.Component;

/**
 * One change of the scale (a field left, a size stepped, a price dragged on the chart): the
 * scale becomes the panel's current one, goes into the order and the ticket's scale settings, and
 * the level count and the watchers of the order follow.
 */
final class ScaleUpdate {
	private final ScalePanel panel;
	private final Component source;
	private final PriceScale scale;
	private final ScalePanel.OriginOfChange origin;

	ScaleUpdate(ScalePanel panel, Component source, PriceScale scale, ScalePanel.OriginOfChange origin) {
		this.panel = panel;
		this.source = source;
		this.scale = scale;
		this.origin = origin;
	}

	void apply() {
		if (scale == null || source == null)
			return;
		ScalePanel.beginUpdate(panel);
		try {
			ScalePanel.storeScale(panel, scale);
			ScaleParameters result = scale.createResult(ScalePanel.getScaleStart(panel.getTicket()), ScalePanel.getScaleEnd(panel.getTicket()));
			ScalePanel.getLevelsField(panel).setText(result == null ? "" : "" + ScaleParameters.getType(result));
			ScalePanel.applyScale(panel, scale);
			ScalePanel.getOrderModel(panel).getScaleSettings().apply(result, panel.getTicket().getOrderType());
			// A size step changes each combo leg's size too.
			if (origin == ScalePanel.OriginOfChange.SIZE_INCREMENTED && ScalePanel.getRowGroup(panel) != null)
				ScaleRowGroup.updateRowsStatic(ScalePanel.getRowGroup(panel), panel.getFixOrder().getQuantity());
		} finally {
			ScalePanel.endUpdate(panel);
		}
		ScalePanel.refreshView(panel);
	}
}
