/*
 * Saves and restores a Swing table's column widths and column order as strings in two maps. Each
 * entry is keyed by a column key with ":w" or ":o" added; the key comes from the model's
 * ColumnKeyModel key, or from the model index when the model has none. saveLayout reads the
 * current view, and applyLayout first sets preferred widths and then moves the columns into the
 * saved order. Ordinals are saved and applied only when the table header allows reordering.
 */
package belvalio;

import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jtable.basic.BasicTable;
import jtable.layout.ColumnKeyModel;

import veldaren.ProfilableTable;

import jutils.Log;

import jxmlable.Xmlable;

public class TableConfiguration extends ExtendedConfiguration implements Xmlable
{
	private static final long	serialVersionUID	= 1;

	private ColumnWidthsMap m_columnWidths;
	private ColumnOrdinalsMap m_columnOrdinals;
	
	public void setColumnWidths( ColumnWidthsMap v)   { m_columnWidths = v; }
	public void setColumnOrdinals( ColumnOrdinalsMap v)   { m_columnOrdinals = v; }
	
	/**
	 * Widths are applied before the order, while the view still follows the model order, and each
	 * is looked up by its column key.
	 */
	public void applyLayout( BasicTable table) 
    {
	    applyColumnWidths( table);
	    applyColumnOrder( table);
    }

    public void saveLayout( BasicTable table)
    {
		ensureMaps();
		// Loops over model indices; columns hidden from the view convert to -1 and are not saved,
		// so older entries for them stay in the maps.
		for( int dbModelColIdx = 0; dbModelColIdx < table.getColumnCount(); ++dbModelColIdx) 
		{
			int guiColIdx = table.convertColumnIndexToView( dbModelColIdx);
			if( guiColIdx < 0)
			{
				continue;
			}
			TableColumn column = table.getColumnModel().getColumn( guiColIdx);
			final String key = columnKey( getColumnIdentifier( table.getModel(), dbModelColIdx));
			m_columnWidths.put( widthKey( key), "" + column.getWidth());
			if( table.getTableHeader().getReorderingAllowed()) 
			{
				// The saved ordinal is the column's current view position, stored as text.
				m_columnOrdinals.put( ordinalKey( key), "" + guiColIdx); 	
			}
		}
    }

	private void applyColumnWidths( BasicTable table) 
    {
    	for( int dbModelColIdx = 0; dbModelColIdx < table.getColumnCount(); ++ dbModelColIdx)  
    	{
    		int guiColIdx = table.convertColumnIndexToView( dbModelColIdx);
    		// Columns not in view (index -1) are skipped.
    		if( guiColIdx >= 0) 
    		{
    			final TableColumn column = table.getColumnModel().getColumn( guiColIdx);
    			// The fallback width comes from table.defaultColumnWidths() indexed by model
    			// column, through getOrdinalOrDefault.
    			applyColumnWidth( 
    					column, 
    					widthKey( columnKey( getColumnIdentifier( table.getModel(), dbModelColIdx))),
    					getOrdinalOrDefault( dbModelColIdx, table.defaultColumnWidths()));
    		}
    	}
	}

    private void applyColumnOrder(BasicTable table)
    {
    	if( table.getTableHeader().getReorderingAllowed()) 
    	{
    		String[] columnNames = new String[table.getColumnCount()];
    		int[] ordinals = new int[table.getColumnCount()];
    		for( int i = 0; i < table.getColumnCount(); ++ i)
    		{
    			// Columns with no stored ordinal, or with one that fails to parse, get ordinal 0.
    			ordinals[i] = 0;
    			// Names are taken from the model so moveColumnsToOrder can find each column in the
    			// view by name.
    			columnNames[i] = table.getModel().getColumnName( i);
    			final String key = ordinalKey( columnKey( getColumnIdentifier( table.getModel(), i)));
    			if( m_columnOrdinals != null && m_columnOrdinals.containsKey( key)) 
    			{
    				try { ordinals[i] = Integer.parseInt( (String) m_columnOrdinals.get( key)); }
    				catch( Exception e) { Log.err( e); }
    			}
    		}
    		moveColumnsToOrder( table, ordinals, columnNames);
    	}
    }

    /**
     * Fills view positions from left to right: for each ordinal it takes the first model column
     * carrying it, finds that column's current view index by name and moves it there. With
     * ordinals {2,0,1}, model column 1 goes to position 0, column 2 to 1 and column 0 to 2.
     * Columns placed earlier are not moved again.
     */
    private void moveColumnsToOrder(BasicTable table, int[] ordinals, String[] names)
    {   
    	int modelTableColCount = table.getColumnModel().getColumnCount(); 
    	for( int currentOrdinal = 0; currentOrdinal < ordinals.length; ++ currentOrdinal)
    	{
    		// find the column stored with this ordinal and move it into place
    		for( int dbModelColIdx = 0; dbModelColIdx < ordinals.length; ++ dbModelColIdx)
    		{
    			if( currentOrdinal == ordinals[dbModelColIdx]) 
    			{
    				for( int modelIdx = 0; modelIdx < modelTableColCount; ++ modelIdx)
    				{
        			    // JTable.getColumnName takes a view index, so this checks the column now
        			    // at view position modelIdx.
        			    if( names[dbModelColIdx].equals( table.getColumnName( modelIdx))) 
        			    {
        			    	if( modelIdx != currentOrdinal) 
        			    	{
        			    		table.getColumnModel().moveColumn( modelIdx, currentOrdinal);
        			    	}
        			    	break;
        			    }
    				}
    				break;
    			}
    		}
    	}
    }

    private void applyColumnWidth(
			TableColumn column, 
			final String key, 
			int defaultWidth)
    {
		ensureMaps();

		// A stored width that is missing or fails to parse is treated as -1, and the default is
		// used.
		int width = -1;
		if( m_columnWidths.containsKey( key)) 
		{
			try { width = Integer.parseInt( (String) m_columnWidths.get( key)); }
			catch( Exception e) { Log.err( e); }
		}

		if( -1 == width)
		{
			width = defaultWidth;
		}
		
		// When both the stored and the default width are -1, the column keeps its current width.
		if( -1 != width)
		{
			column.setPreferredWidth( width);
		}
	} 
    
	private int getOrdinalOrDefault( int dbModelColIdx, int[] ordinals) { 
		// Returns -1 (no default) when there is no array, when the array is the very
		// ProfilableTable.DEFAULT_WIDTHS instance, or when the index is out of range.
		if( null == ordinals || ProfilableTable.DEFAULT_WIDTHS == ordinals) {
			return -1;
		}
		if( dbModelColIdx < 0) 
		{
			return -1 ;
		}
		if( dbModelColIdx < ordinals.length)
		{
			return ordinals[dbModelColIdx];
		}
		return -1; 
	}

    private static final int WIDTH_UNKNOWN = -1;

    private static String widthKey(      final String columnKey) { return columnKey + ":w"; }
    private static String ordinalKey(    final String columnKey) { return columnKey + ":o"; }
	/**
	 * The trimmed identifier is prefixed with "column_" and passed through WindowsSettings.toKey;
	 * widthKey and ordinalKey add their suffix after that.
	 */
	private static String columnKey(     final String columnIdentifier) 
	{  
		return WindowsSettings.toKey( "column_" + 
				  columnIdentifier.trim()) ;
	}
	
	private String getColumnIdentifier(  TableModel model, int dbModelColIdx) 
	{
		// Without a ColumnKeyModel, the key depends on the column's model position.
		if( ! ( model instanceof ColumnKeyModel)) 
		{
			return "" + dbModelColIdx;
		}
		return String.valueOf( ((ColumnKeyModel) model).getColumnKey( dbModelColIdx));
    }

    /**
     * Creates the maps on first use, so layouts can be saved or widths applied before any map was
     * set.
     */
    private void ensureMaps()
	{
		if( null == m_columnWidths)   { m_columnWidths = new ColumnWidthsMap(); }
		if( null == m_columnOrdinals) { m_columnOrdinals = new ColumnOrdinalsMap(); }		
	}

	public String getConfigName() { return "TableConfiguration"; }
}
