package scanner.filter;

import java.awt.Dimension;

import javax.swing.JComponent;

import feature.ui.CollapsiblePanel;

import trader.common.tag.FieldTag;

/**
 * Collapsible panel of a triple-combo filter that never shrinks below the combo panel's size.
 */
class MinSizeFilterPanel extends CollapsiblePanel
{
	final TripleComboPanel owner;

	MinSizeFilterPanel(TripleComboPanel owner, FieldTag title, boolean expanded, JComponent content)
	{
		super(title, expanded, content);
		this.owner = owner;
	}

	@Override
	public Dimension getMinimumSize()
	{
		Dimension min = TripleComboPanel.panelSize();
		Dimension size = super.getMinimumSize();
		return new Dimension(Math.max(min.width, size.width), Math.max(min.height, size.height));
	}
}
