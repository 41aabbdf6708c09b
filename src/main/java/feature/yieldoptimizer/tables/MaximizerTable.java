/*
 * Scanner result table for the optimizer tab. A right-click shows a one-item menu that refreshes
 * the scanner table. A left click on the cell that was already selected places an order with side
 * '2' and quantity 1 for that row's contract, except on the description column. The nested columns
 * supply the description, dividend and position cells for the cash investment rows.
 */
package feature.yieldoptimizer.tables;

import feature.yieldoptimizer.YieldOptimizerTab;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import jalrorio.ComboLeg;

import jclient.BaseRowView;
import jclient.Contract2;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Column;
import jcolumn.DescriptionColumn;
import jcolumn.DividendMode;
import jcolumn.DividendsColumn;
import jcolumn.Layout;
import jcolumn.PositionColumn;

import jfix.PositionType2;

import ji18n.Language;

import jtable.layout.LayoutTable;
import jtable.layout.LayoutModel;

import trader.action.ReflectiveAction;
import trader.common.tag.TagLabels;

public class MaximizerTable extends LayoutTable {
	private final JPopupMenu m_menu = new JPopupMenu() ;

    private final YieldOptimizerTab m_mainPanel;

    public MaximizerTable(YieldOptimizerTab mainPanel, String name, LayoutModel model) {
    	super(model);
		m_mainPanel = mainPanel;
        // The menu's single action calls onRefresh on this table.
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

    @Override
    protected void onLeftMouseUp( MouseEvent me) {
        // rowAtPoint gives -1 outside any row, and nothing happens then.
        int rowIndex = rowAtPoint( me.getPoint());
        if( rowIndex >= 0 ) {
        	LayoutModel tableModel = (LayoutModel) getModel();
            BaseRowView row = (BaseRowView) tableModel.getValue( rowIndex, -1);
            int colIndex = convertColumnIndexToModel( columnAtPoint( me.getPoint()));
            // Without braces these ifs nest: the row must match the saved selected row and the
            // column the saved selected column before anything else is checked.
            if( rowIndex == savedSelectedRow())
            if( colIndex == savedSelectedColumn()) {
                Column column = (Column) tableModel.getColumn( colIndex, rowIndex);
                // Column id 731 is InvestCashDescriptionColumn, so a click on the description cell
                // never orders.
                if( column != null )
                if( column.id() != 731 )
                m_mainPanel.placeOrder( row.contract(), '2', 1);
            }
        }
    }

	public static class InvestCashDescriptionColumn extends DescriptionColumn {

		public InvestCashDescriptionColumn() {
			// Id 731 is the one onLeftMouseUp leaves out of ordering.
			super( 731, 1030);
		}

		@Override
        public void init( TradingClient c, Layout layout, int index) {
			super.init( c, layout, id());
            // The header is set after super.init so that it replaces whatever the base column set.
            m_header = Language.get("Description"); 
        }
		
		@Override
		public Object value( TableRow row) {
			Contract2 contract = ((BaseRowView) row).contract();
			// The cell text is the contract description, one space, then details(true).
			StringBuffer descr = new StringBuffer( contract.description());
			descr.append( ' ');
			descr.append( contract.details( true));
			return descr.toString();
		}

	}

	public static class InvestCashDividendColumn extends DividendsColumn {

		public InvestCashDividendColumn() {
			super(732, 1040, DividendMode.DEFAULT);
		}

	}

	public static class InvestCashPositionColumn extends PositionColumn {

        public InvestCashPositionColumn() {
            // The header, right alignment and tooltip are all set after super.init, so they take
            // precedence.
            super( 730, 2000);
        }

        @Override
        public void init( TradingClient c, Layout layout, int index) {
            super.init( c, layout, id());
            m_header = Language.get("Position"); 
            m_alignment = SwingConstants.RIGHT;
            m_tooltip = Language.get("Position_Tip"); 
        }

        @Override
        protected double numericValue( TableRow row) {
        	int maxShortPos = 0;
        	int maxLongPos = 0;
        	BaseRowView rowView = ((BaseRowView)row);
        	// Each leg overwrites its side's value, so with several legs on one side only the last
        	// one counts. Long legs scale the position by the leg ratio.
        	for ( ComboLeg leg : rowView.contract().legs()) {
        	    if ( leg.side() == PositionType2.LONG) {
                    maxLongPos = feature.yieldoptimizer.Positions.positionOf(leg.symbol()) * leg.getRatio();
                } else {
                    maxShortPos = feature.yieldoptimizer.Positions.positionOf(leg.symbol());
                }
        	}
        	// For example, a short-side position of 500 and a long-side value of -200 give
        	// min(500, 200) = 200. A result of zero or less, including a contract without legs,
        	// becomes Double.MAX_VALUE.
        	int value = Math.min( maxShortPos, -maxLongPos);
            if( value <= 0 ) {
            	return Double.MAX_VALUE;
            }
            return value;
        }

    }

}
