/*
 * Each action event triggers TripleComboPanel.updateSummaryOf for the owning panel, its
 * collapsible field and that field's three combo boxes, so the field's summary is rebuilt.
 */
package scanner.filter;

import feature.ui.CollapsiblePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener
implements ActionListener
{
	final TripleComboBoxes panel;
	final CollapsiblePanel field;
	final TripleComboPanel owner;
	ApplyListener(TripleComboPanel owner,CollapsiblePanel field, TripleComboBoxes panel)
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
