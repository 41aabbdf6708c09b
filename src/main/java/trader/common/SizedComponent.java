/*
 * Scaled component bound to a toolbar owner's panel. After each base update, it refreshes the
 * panel wrapper for that toolbar's panel.
 */
package trader.common;

import javax.swing.JComponent;

class SizedComponent extends ScaledSizeComponent {

	SizedComponent(ToolbarOwner toolbarOwner, JComponent content) {
		super(toolbarOwner.panel, content);
		this.toolbarOwner = toolbarOwner;
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
		PanelOwner.panelFor(toolbarOwner.panel).refresh();
	}

	final ToolbarOwner toolbarOwner;
}
