/*
 * Tooltip support for the company event table that builds a fresh EventTipRenderer on each
 * createRenderer call; the component, tip source and renderer components go to the base class.
 */
package feature.company;

import javax.swing.JComponent;

import feature.ui.TableToolTip;
import feature.ui.TipRenderer;
import feature.ui.TipSource;

class EventTableRendererFactory extends TableToolTip {
	@Override
	protected TipRenderer createRenderer(TipSource tableModel) {
		return new EventTipRenderer();
	}

	EventTableRendererFactory(CompanyEventTable parent, JComponent c, TipSource tableModel, JComponent[] renders){
		super(c, tableModel, renders);
		this.table = parent;
	}

	final CompanyEventTable table;
}
