package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import feature.selector.ToolCategory;
import jtoolbar.ToolbarButton;
import trader.common.tag.FieldTag;

/**
 * The action that opens a tool window (a scanner, a chart): it runs the tool's opener. The
 * category places it in the tools menu; its toolbar button is made on first use.
 */
public class ToolAction extends AbstractAction {
	private final Runnable runnable;
	private final FieldTag label;
	private final ToolCategory category;
	private ToolbarButton button;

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
	public ToolbarButton getButton() {
		if (button == null)
			button = new ToolbarButton(this, (Icon) getValue(SMALL_ICON), (String) getValue(NAME));
		return button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (runnable != null)
			runnable.run();
	}
}
