package veldaren.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Grows the freshly loaded tree of a route popup in steps (its scale from 0 to 1), then removes
 * the "load all" entry and fits the popup to the tree.
 */
class LoadingIndicator implements ActionListener
{
	final TreePopup owner;
	private final JLabel label;
	private final int steps;
	private final NodeTreeModel model;
	private final Timer timer;
	private int step;

	LoadingIndicator(TreePopup owner, JLabel label, int steps, int delay, NodeTreeModel model)
	{
		this.owner = owner;
		this.label = label;
		this.steps = Math.max(1, steps);
		this.model = model;
		this.timer = new Timer(delay, this);
	}

	void start()
	{
		step = 0;
		timer.start();
	}

	public void actionPerformed(ActionEvent e)
	{
		step++;
		model.setScale(Math.min(1.0, step / (double) steps));
		label.setText(step < steps ? "..." : "");
		if (step >= steps) {
			timer.stop();
			model.removeLastChild(false);
			model.fireTreeStructureChanged();
			owner.tree.refreshRows();
			owner.resizeToFit();
		} else {
			owner.tree.refreshRows();
		}
	}
}
