/*
 * Sorter for the ticker table that alternates between a sorted and an unsorted order. When
 * CompanyConfig.mode is 0, toggle counts clicks; on reaching MAX_CYCLE it calls apply, which drops
 * the comparator and resets the count, and on any other click it defers to the base toggle. create
 * builds each new sorter tied to the same table, with that column's comparator or none.
 */
package feature.company;

import java.util.Comparator;

import jcolumn.sort.SortColumn;
import jcolumn.sort.Sortable;
import jcolumn.sort.Sorter;

class CompanyTickerSort extends Sorter {
	@Override
	public void apply(Sortable tableModel) {
		setComparator((Comparator)null);
		clicks = 0;
	}

	// Every second click in a row restores the unsorted order.
	@Override
	public void toggle(boolean tweakKey, boolean reversed) {
		boolean nonDefaultMode = CompanyConfig.mode != 0;
		if (!nonDefaultMode) {
			// A reversed toggle sets the count to 0 and the increment makes it 1, so it always
			// counts as a first click. For example, click 1 sorts through the base toggle and
			// click 2 reaches 2, which clears the comparator.
			if (reversed) clicks = 0;

			clicks++;
		}

		if (!nonDefaultMode && clicks == MAX_CYCLE) {
			apply(table.model());
		} else {
			super.toggle(tweakKey, reversed);
		}
	}

	@Override
	public Sorter create(Sortable tableModel, SortColumn column) {
		return new CompanyTickerSort(table, (column != null) ? column.comparator(tableModel) : null);
	}

	public CompanyTickerSort(CompanyTickerTable parent){
		this(parent, null);
	}

	public CompanyTickerSort(CompanyTickerTable parent, Comparator comparator){
		super(comparator);
		this.table = parent;
	}

	final CompanyTickerTable table;
	private int clicks = 0;
	private static final int MAX_CYCLE = 2;
}
