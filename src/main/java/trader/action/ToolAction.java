package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import feature.selector.ToolCategory;
import trader.common.tag.FieldTag;

/**
 * The action that opens a tool window (a scanner, a chart): it runs the tool's opener. The
 * category places it in the tools menu.
 */
public class ToolAction extends BaseAction {
	private final Runnable runnable;
	private final FieldTag label;
	private final ToolCategory category;

	public ToolAction(Runnable runnable, String title, FieldTag label, ToolCategory category, Icon icon) {
		super(title, icon);
		this.runnable = runnable;
		this.label = label;
		this.category = category;
	}
	public FieldTag getLabel() {
		return label;
	}
	public ToolCategory getCategory() {
		return category;
	}

	@Override
	public void performAction(ActionEvent e) {
		if (runnable != null)
			runnable.run();
	}
}
