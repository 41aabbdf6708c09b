/*
 * Each action event triggers TripleComboPanel.updateSummaryOf for the owner panel, the collapsible
 * field and its combo boxes, so the shown summary follows what was cleared.
 */
package scanner.filter;

import feature.ui.CollapsiblePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearListener
implements ActionListener
{
	final CollapsiblePanel field;
	final TripleComboBoxes panel;
	final TripleComboPanel owner;
	ClearListener(TripleComboPanel owner,CollapsiblePanel field, TripleComboBoxes panel)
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
