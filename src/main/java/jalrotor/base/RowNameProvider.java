/*
 * Gives the expandable table a row's text: the search object must be an Integer row index, which
 * maps to that row's title.
 */
package jalrotor.base;

import jtable.expandable.ExpandableSource;

class RowNameProvider implements ExpandableSource {
    final BaseTableModel owner;

    RowNameProvider(BaseTableModel owner) {
        this.owner = owner;
	}

    public String getText(Object toSearch) {
        int i = ((Integer) toSearch).intValue();
        return owner.getRowTitle(i);
    }
}
