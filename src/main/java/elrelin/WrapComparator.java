/*
 * Comparator that orders two rows by delegating to the result table's compareRows.
 */
package elrelin;

import java.util.Comparator;

class WrapComparator implements Comparator { final ResultTable delegate; WrapComparator(final ResultTable d){ this.delegate=d; } public int compare(final Object o1,final Object o2){ return delegate.compareRows(o1,o2); } }
