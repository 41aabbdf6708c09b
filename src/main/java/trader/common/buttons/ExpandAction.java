package trader.common.buttons;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toggles its model between expanded and collapsed. The state is also kept under the
 * "table_expanded" key, which the button listens to.
 */
class ExpandAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private final ExpandModel model;

	ExpandAction(ExpandModel model) {
		this.model = model;
		putValue("table_expanded", Boolean.valueOf(model.isExpanded()));
		model.addChangeListener(new ExpandedValueSync(this, model));
	}

	boolean isExpanded() {
		return Boolean.TRUE.equals(getValue("table_expanded"));
	}

	public void actionPerformed(ActionEvent e) {
		model.setExpanded(!model.isExpanded());
	}
}
