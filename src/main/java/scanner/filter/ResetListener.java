package scanner.filter;

import feature.ui.FieldPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reset does the same summary refresh as apply and clear. It restores no values itself.
 */
class ResetListener
implements ActionListener
{
	final FieldPanel field;
	final TripleComboBoxes panel;
	final TripleComboPanel owner;
	ResetListener(TripleComboPanel owner,FieldPanel field, TripleComboBoxes panel)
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
