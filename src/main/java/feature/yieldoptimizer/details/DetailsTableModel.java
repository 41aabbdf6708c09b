/*
 * Table model for the details panel's borrow-fee rows. It keeps a set of clicked rows beside the
 * layout rows and installs a DetailsPopup on the panel when it is built. refreshRow then shows or
 * hides that popup for one item, depending on the account's position.
 */
package feature.yieldoptimizer.details;

import brabeto.PositionEntry;

import jalrotor.AccountData;

import jclient.Contract2;

import jcolumn.Layout;

import jtable.layout.LayoutOptions;
import jtable.layout.LayoutModel;

public class DetailsTableModel extends LayoutModel {
    final SblDetailsPanel panel;

	public DetailsTableModel( SblDetailsPanel panel, Layout layout) {
	    super(layout, LayoutOptions.DEFAULT, true);
	    this.panel = panel;
	    // Installing the popup here is what lets refreshRow and the panel's refreshPinned reach it
	    // through getPopupMenu.
	    SblDetailsPanel.setPopupMenu( panel, new DetailsPopup( panel, this));
	}

	private final java.util.Set selected = new java.util.HashSet();

	/** The rows the user clicked since the rows were last replaced. */
	public java.util.Set selection() {
		return selected;
	}

	public void removeAllRows() {
		selected.clear();
		clearRows();
		fireTableDataChanged();
	}

	/** Drops the rows and the selection when the panel goes away. */
	public void release() {
		selected.clear();
		clearRows();
	}

	public void refreshRow(BorrowFeeItem item) {
		Contract2 c = item.contract();
	    if( Contract2.isInvalid(c) || !item.hasData() ) {
	    	return;
	    }
	    // Pending items stop here. For the rest, the popup toggles only while the account holds a
	    // position for the symbol that flags this contract.
	    if( !item.isPending()) {
		    PositionEntry position = AccountData.INSTANCE.positions().positionFor( c.symbol());
		    if ( position == null || !position.isFlagged( c)) {
		    	return;
		    }
		    if( item.isPopupShown() ) {
		    	SblDetailsPanel.getPopupMenu( panel).hide(item);
		    } else {
		    	SblDetailsPanel.getPopupMenu( panel).show( position, item);
		    }
	    }
	}
	
	
}
