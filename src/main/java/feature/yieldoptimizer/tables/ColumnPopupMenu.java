/*
 * Right-click menu for a layout table's columns with three display choices: normal, annualized
 * rate and compound rate. At construction the items' text keys are registered with the client's
 * display-type settings under the menu's name. Before each show, the items are pointed at the
 * column under the mouse.
 */
package feature.yieldoptimizer.tables;

import feature.selector.DisplaySelector;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import jclient.popup.BasePopupMenu;
import jclient.popup.ColumnDisplayItem;

import jcolumn.Column;

import pelbetec.selection.SelectionModel;

import belvalio.DisplayType;

import jtable.layout.LayoutTable;

import jutils.GlobalFlags;

import trader.common.tag.TagLabels;

public class ColumnPopupMenu extends BasePopupMenu {
    private final ColumnDisplayItem normalItem;
    private final ColumnDisplayItem compoundItem;
    private final ColumnDisplayItem annualizedItem;
    private final DisplaySelector columnSelector = new DisplaySelector();
    private final LayoutTable layoutTable;
    public ColumnPopupMenu( LayoutTable layoutTable, SelectionModel selectionModel){
        super();
    	boolean isFlagged = YieldOptimizerRow.disabled;
        this.layoutTable = layoutTable;
        normalItem = new ColumnDisplayItem( TagLabels.NORMAL_DISPLAY, client(), DisplayType.NORMAL, selectionModel);
        compoundItem = new ColumnDisplayItem( TagLabels.COMPOUND_RATE_DISPLAY, client(), DisplayType.COMPOUND_RATE, selectionModel);
        annualizedItem = new ColumnDisplayItem( TagLabels.ANNUALIZED_RATE_DISPLAY, client(), DisplayType.ANNUALIZED_RATE, selectionModel);
        addItem( normalItem);
        addItem( annualizedItem);
        addItem( compoundItem);

        // The keys are listed in the same order the items were added to the menu.
        List<String> keys = Arrays.asList( 
                normalItem.getTextKey(),
                annualizedItem.getTextKey(),
                compoundItem.getTextKey());
        client().settings().displayTypes().register( name(), columnSelector, keys);
        if( isFlagged ) {
        	GlobalFlags.state = !GlobalFlags.state;
        }
    }
	
	@Override
	protected void beforeShow(MouseEvent e) {
        // Maps the mouse x position to a view column and then to a model index; the variable holds
        // the model index despite its name.
        int viewColumntIndex = layoutTable.convertColumnIndexToModel( 
        		layoutTable.getColumnModel().getColumnIndexAtX( e.getX()));
        // The layout turns the model index into a column id, and the id into the Column definition
        // that all three items then act on.
        Column column = layoutTable.columnLayout().definition().column(layoutTable.columnLayout().columnIdAt(viewColumntIndex));
        normalItem.updateColumn( column);
        compoundItem.updateColumn( column);
        annualizedItem.updateColumn( column);
        // The items are updated before super.beforeShow, so the menu shows the clicked column's
        // state.
        super.beforeShow( e);
	}
	
	@Override
	public void destroy() {
		// The selector registered in the constructor is destroyed before the menu itself.
		columnSelector.destroy();
        super.destroy();
    } 
	
}
