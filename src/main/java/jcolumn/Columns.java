package jcolumn;

import java.util.Vector;

import jclient.TradingClient;

import jutils.IntSet;
import jutils.Log;

import feature.selector.DefaultGroups;
import feature.selector.SelectorGroup;
import feature.selector.SelectorStates;

import jtable.basic.DataTable;

import jxmlable.DontObfuscate;
import jxmlable.FlexibleListOfXmlables;

/**
 * A Vector of Column objects. Insertions by id go through findInsertIndex to keep ascending
 * dbIndex order.
 */
public class Columns extends Vector implements FlexibleListOfXmlables, DontObfuscate, Cloneable {
	
		
	protected Layout m_layout;

	protected static TradingClient getClient() {
    	return TradingClient.instance();
	}
	
	public Class[] getRequiredClasses() { 
		return null; 
	}
	
	public void applyLayout( Layout lout) {
		m_layout = lout;
		for( int i = 0; i < size(); i++)
			getColumnAt(i).updateLayout( lout);
		
		// Runs after every column has the new layout.
		removeDuplicates();
	}
	
	/**
	 * When an id repeats, the earlier entry is removed and the later one kept. Stepping i and k
	 * back re-checks the element that shifted into slot i. Id 358 is exempt and may appear more
	 * than once.
	 */
	void removeDuplicates() {
		for( int i = 0; i < size(); i++) {
			Column c1 = getColumnAt(i);
			int cID = c1.getId();
			if( cID == 358) // exception!
				continue;
			for( int k = i+1; k < size(); k++) {
				if( i == k)
					continue;
				Column c2 = getColumnAt(k);
				if( cID == c2.getId() ) {
					remove( i);
					i--;
					k--;
					break;
				}
			}
		}
	}

	// this class must return all columns
	protected Columns getColumns() { // override!
		Log.error( "Override in subclass");
		return null;
	}

	/**
	 * Each call returns a fresh copy of the master column, bound to this list's current layout.
	 */
	public Column getColumnById( int wantedColumn) {
		Column column = getColumns().findColumnById( wantedColumn);
		if( column == null) // sanity check
		{
			Log.warning( "Warning: no column with colId " + wantedColumn);
			return null;
		}
		Column ck = column.copy();
		ck.setLayout( m_layout);
		return ck;
	}

	public void collectSelectorStates( SelectorStates states) {
		for( int i = 0; i < size(); i++) {
			Column ce = getColumnAt(i);
			SelectorGroup group = ce.getSelectorGroup();
			if( group == DefaultGroups.NONE)
				continue;
			states.put( ce.getId(), group);
		}
	}

	public boolean containsColumnId( int colId) { return findColumnById( colId) != null; }
	
	public void removeColumnIds( int[] columnIds) {
		for( int i = 0; i < columnIds.length; i++)
			removeColumnById( columnIds[ i] );
	}

	public void updateLayouts( Layout lout) {
		for( int i = 0; i < size(); i++) {
			Column ce = getColumnAt(i);
			ce.updateLayout( lout);
		}
	}
	
	public Column getColumnAt( int index) {
		if( index >= size() || index < 0) {
			return null;
		}
		return (Column)get( index);
	}

	public void applyToColumns( int mask) {
		for( int i = 0; i < size(); i++) {
			Column ce = getColumnAt(i);
			ce.applyFlags( mask);
		}
	}

	public Column findColumnById( int wantedColumn) {
		for( int i = 0; i < size(); i++) {
			Column ce = getColumnAt(i);
			if( ce.getId() == wantedColumn)
				return ce;
		}
		return null;
	}

	public Column findById( int wantedColumn) {
		return findColumnById( wantedColumn);
	}

	/** Re-applies the layout to the column with that id (after its settings changed). */
	public void updateColumn( int columnId) {
		Column c = findColumnById( columnId);
		if( c != null)
			c.updateLayout( m_layout);
	}

	/*** Returns 0-based index of a column column, or -1 if not found.*/
	public int indexOfColumnId( int wantedColumn) {
		for( int i = 0; i < size(); i++) {
			Column ce = getColumnAt(i);
			if( ce.getId() == wantedColumn)
				return i;
		}
		return -1;
	}

	/**
	 * Plain clone is blocked. copy shares the Column objects, and copyAll copies each one.
	 */
	@Override public Object clone() { Log.error( "call copy() or copyAll() instead"); return null; }
	
	public Columns copy() {
		return (Columns)super.clone();
	}

	/** currently this class contains only instances of Column */
	public Columns copyAll() { 
		// Starts from a clone of this list so the subclass type is kept, then swaps in copied
		// columns.
		Columns cc = (Columns)super.clone();
		cc.removeAllElements();

		for( int i = 0; i < size(); i++) {
			Column c = getColumnAt(i);
			cc.add( c.copy() );
		}
		return cc;
	}

	public boolean hasSpecialColumns() {
		for( int i = 0; i < size(); i++) {
			Column c = getColumnAt(i);
			if( c instanceof SpecialColumn)
				return true;
		}
		return false;
	}

	public void dumpColumns( String title) {
		Log.print( title);
		for( int i = 0; i < size(); i++) {
			Column c = getColumnAt(i);
			c.dump();
		}
		Log.print( "");
	}

	public void addColumnById( int colId) {
        Column column = getColumnById( colId);
        if( column != null)
            add( column);
    }

	public void addColumnIds( int[] columnIds) {
		for( int i = 0; i < columnIds.length; i++)
			addColumnById( columnIds[ i] );
	}

	public void setColumnVisibleById( int colId, boolean visible) {
		if( visible)
		    insertColumnById( colId);
		else
		    removeColumnById( colId);
	}

	public void setColumnVisible( Column column, boolean visible) {
		if( visible)
		    insertColumnById( column.getId() );
		else
			remove( column);
	}
	
    public boolean toggleColumn( int colId, boolean visible) {
        return visible ? addColumnIfAbsent( colId) : removeColumnById( colId);
    }

	/** Inserts the passed columns, each at its fixed position. */
	public void showColumns( int[] newColumnIds) {
		for( int i = 0; i < newColumnIds.length; i++)
			insertColumnById( newColumnIds[ i] );
	}

	/** Adds column in model to keep fixed order */
	public void insertColumnById( int wantedColumn) {
		Column column = getColumnById( wantedColumn);
		if( column == null) // sanity check
			return;
		
		// Inserts right after the last column with a smaller dbIndex. With dbIndexes 10, 30, 50
		// and a wanted 40, findInsertIndex returns 1 and the column goes to index 2. With none
		// smaller it goes to index 0.
		int wantedIndex = 1 + findInsertIndex( column.getDbIndex() );
		add( wantedIndex, column);
	}

	/** Adds column in model to keep fixed order, if not already present */
	public boolean addColumnIfAbsent( int wantedColumn) {
		if( containsColumnId( wantedColumn) )
			return false;
		Column column = getColumnById( wantedColumn);
		if( column == null) // sanity check
			return false;
		
		int wantedIndex = 1 + findInsertIndex( column.getDbIndex() );
		add( wantedIndex, column);

		return true;
	}	
	
	/** Remove a column column if it exists. Returns false if column not found */
	public boolean removeColumnById( int columnId) {
	    boolean removed = false;
	    // Walks backward so removing an entry does not shift the ones not yet visited. Every
	    // column with the id is removed.
	    for( int i = size()-1; i >= 0; i--) {
	        Column ce = getColumnAt(i);
			if( ce.getId() == columnId) {
				remove( i);
				removed = true;
			}
		}
	    return removed;
	}
	
	/**
	 * A DummyColumn is removed by identity. Other columns use Vector.remove, which matches by
	 * equals.
	 */
	@Override public boolean remove( Object column) {
		if( column instanceof DummyColumn) {
			for( int i = 0; i < size(); i++) {
				if (getColumnAt(i) == column) {
					remove( i);
					return true;
				}
			}
			return false;
		}
		return super.remove( column);
	}

	/* Finds a wanted column in the column model to keep the columns
	model and column model closer, with fixed order. */
	private int findInsertIndex( int wantedDbIndex) {
		// find the last column whose dbIndex is smaller than the wanted one
		for( int i = size()-1; i >= 0; i--) {
			Column modelColumn = getColumnAt(i);
			int dbIndex = modelColumn.getDbIndex();
			if( dbIndex < wantedDbIndex)
				return i;
		}
		return -1;
	}

	public Column findColumn( Column column) {
		if( column instanceof DummyColumn)
			return contains( column) ? column : null;
		return column != null ? findColumnById( column.getId() ) : null;
	}

	/** Move an existing column to new index (0 = first). */
	public void moveColumn( Column column, int newIndex) {
		// newIndex counts positions after the column has been taken out. An index past the end
		// appends it, but only if it was present.
		boolean removed = remove( column);
		if( newIndex < size()) {
			insertElementAt( column, newIndex);
		} else if( removed)
			add( column);
	}

	/** Copy all columns from passed layout. */
	public void copyFrom( Columns src) {
		// The same Column objects as src are added, not copies.
		clear();
		for( int i = 0; i < src.size(); i++) {
			Column column = src.getColumnAt(i);
            add( column);        
        }
	}

	/** return the subset of this layout's columns that is in wantedColumns. */
	public IntSet collectColumnIds( IntSet wantedColumns) {
		IntSet set = new IntSet();

		for( int i = 0; i < size(); i++) {
			int fieldId = getColumnAt(i).getId();

	    	if( wantedColumns.contains( fieldId) )
	    		set.add( getColumnAt(i).getId() );
		}

		return set;
	}
	

	public static int findUnderlyingColumn( DataTable table, int modelIndex) {
		return table.indexOfColumn( UnderlyingColumn.class, modelIndex);
	}
}
