package chart.settings;

import java.awt.event.ActionEvent;

import com.ib.chart.ChartHost;

import trader.action.BaseAction;

/**
 * A kind of chart command (zoom, grid, crosshair, ...): its code, its text key and whether the
 * toolbar may drop it. It makes the action that runs the command on a chart.
 */
public class ChartAction {
	private final int type;
	private final String key;
	private final boolean locked;

	public ChartAction(int type, String key, boolean locked) {
		this.type = type;
		this.key = key;
		this.locked = locked;
	}

	public int getType() {
		return type;
	}

	public String getKey() {
		return key;
	}

	/** A locked item cannot be removed from the toolbar. */
	public boolean isLocked() {
		return locked;
	}

	/** True when the action was made by this type. */
	public boolean matches(BaseAction action) {
		return action instanceof Command && ((Command) action).type == this;
	}

	/** The action running this command on the chart. */
	public BaseAction createAction(ChartHost host) {
		return new Command(this, host);
	}

	/** Runs the command on the chart; the base command redraws it. */
	protected void perform(ChartHost host, boolean selected) {
		host.refresh();
	}

	public String toString() {
		return key;
	}

	/** The action of a command on one chart. */
	static class Command extends BaseAction {
		private static final long serialVersionUID = 1L;
		final ChartAction type;
		final ChartHost host;
		private boolean selected;

		Command(ChartAction type, ChartHost host) {
			super(type.getKey());
			this.type = type;
			this.host = host;
		}

		public void performAction(ActionEvent e) {
			selected = !selected;
			type.perform(host, selected);
		}
	}
}
