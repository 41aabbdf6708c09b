package trader.common;

import javax.swing.JComponent;

class SizedComponent extends ScaledSizeComponent {

	SizedComponent(ToolbarOwner toolbarOwner, JComponent content) {
		super(toolbarOwner.panel, content);
		owner2 = toolbarOwner;
	}

	/**
	 * The owner toolbar's panel is refreshed after the base update.
	 */
	@Override
	protected void onUpdate() {
		super.onUpdate();
		PanelOwner.panelFor(owner2.panel).refresh();
	}

	final ToolbarOwner owner2;
}
