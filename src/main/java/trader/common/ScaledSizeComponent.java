/*
 * Scaler wrapper that stretches its content horizontally only and notifies the owning panel after
 * each scale. It also runs an optional change task before the base change handling.
 */
package trader.common;

import java.awt.Dimension;

import javax.swing.JComponent;

import feature.ui.ComponentScaler;

class ScaledSizeComponent extends ComponentScaler {

	public void setChangeTask(Runnable task) {
		changeTask = task;
	}

	public ScaledSizeComponent(PanelOwner panelOwner, JComponent content) {
		this(panelOwner, content, false);
	}

	public ScaledSizeComponent(PanelOwner panelOwner, JComponent content,
			boolean detailed) {
		super(content);
		owner = panelOwner;
		setDetailed(detailed);
	}

	@Override
	public Dimension getScaledSize(double factor) {
		// Only the width scales. For example, a base of 200x30 at factor 1.5 gives 300x30, with
		// any fraction truncated.
		return new Dimension((int) (getBaseSize().width * factor), getBaseSize().height);
	}

	@Override
	protected void applyScale(double factor) {
		super.applyScale(factor);
		PanelOwner.notifyResized(owner);
	}

	@Override
	protected void onChange() {
		// The task is optional and can be replaced at any time through setChangeTask.
		if (changeTask != null) {
			changeTask.run();
		}
		super.onChange();
	}

	final PanelOwner owner;
	private Runnable changeTask;
}
