package feature.yieldoptimizer.tables;

import feature.yieldoptimizer.YieldOptimizerTab;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import jclient.BaseRowView;

import jcolumn.Column;

import jtable.layout.LayoutTable;
import jtable.layout.LayoutModel;

import trader.action.ReflectiveAction;
import trader.common.tag.TagLabels;

/**
 * Layout table whose right-click menu holds only a Refresh entry.
 */
public class MaximizerTable extends LayoutTable {
	private final JPopupMenu m_menu = new JPopupMenu() ;

    private final YieldOptimizerTab m_mainPanel;

    public MaximizerTable(YieldOptimizerTab mainPanel, String name, LayoutModel model) {
    	super(model);
		m_mainPanel = mainPanel;
        // The action names onRefresh by string, so that method must keep its name and its
        // Component parameter.
        ReflectiveAction  action = new ReflectiveAction( this, TagLabels.REFRESH.text(), "onRefresh");
        m_menu.add( action);
    }

    public void onRefresh( Component comp) {
    	m_mainPanel.getScannerPanel().refreshTable();
    }

    
	@Override
	protected void onPopupTrigger( MouseEvent me) {
		m_menu.show( this, me.getX(), me.getY());
	}

    /**
     * Places a single '2' order only when the click lands on the cell that was already selected,
     * and not in column 731, the InvestCashDescriptionColumn.
     */
    @Override
    protected void onLeftMouseUp( MouseEvent me) {
        int rowIndex = rowAtPoint( me.getPoint());
        if( rowIndex >= 0 ) {
        	LayoutModel tableModel = (LayoutModel) getModel();
            BaseRowView row = (BaseRowView) tableModel.getValue( rowIndex, -1);
            int colIndex = convertColumnIndexToModel( columnAtPoint( me.getPoint()));
            if( rowIndex == savedSelectedRow())
            if( colIndex == savedSelectedColumn()) {
                Column column = (Column) tableModel.getColumn( colIndex, rowIndex);
                if( column != null )
                if( column.id() != 731 )
                m_mainPanel.placeOrder( row.contract(), '2', 1);
            }
        }
    }

}
