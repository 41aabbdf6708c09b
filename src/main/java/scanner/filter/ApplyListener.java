package scanner.filter;

import feature.ui.FieldPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Apply only recomputes the owner's summary from the field and combo boxes.
 */
class ApplyListener
implements ActionListener
{
	final TripleComboBoxes panel;
	final FieldPanel field;
	final TripleComboPanel owner;
	ApplyListener(TripleComboPanel owner,FieldPanel field, TripleComboBoxes panel)
	{
		this.owner = owner;
		this.field = field;
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		TripleComboPanel.updateSummaryOf(owner, field, panel);
	}
}
