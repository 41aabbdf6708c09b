package jtable.row;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The columns (name and width) of a configurable table, shared by the tables that show it; a
 * change is passed on to those tables.
 */
public class JtsTableLayout {
	private final List<String> names = new ArrayList<String>();
	private final List<Integer> widths = new ArrayList<Integer>();
	private final List<JTable> tables = new ArrayList<JTable>();

	public void addColumn( String name, int width) {
		names.add( name);
		widths.add( width);
	}

	public int getColumnCount() { return names.size(); }

	public String getColumnName( int i) { return names.get( i); }

	public int getColumnWidth( int i) { return widths.get( i); }

	public void clear() {
		names.clear();
		widths.clear();
	}

	public void addAll( JtsTableLayout other) {
		names.addAll( other.names);
		widths.addAll( other.widths);
	}

	public JtsTableLayout copy() {
		JtsTableLayout l = new JtsTableLayout();
		l.addAll( this);
		return l;
	}

	/** One column per entry, model index i for column i. */
	public TableColumnModel getColumnModel() {
		DefaultTableColumnModel m = new DefaultTableColumnModel();
		for( int i = 0; i < names.size(); i++) {
			TableColumn c = new TableColumn( i, widths.get( i));
			c.setHeaderValue( names.get( i));
			m.addColumn( c);
		}
		return m;
	}

	public void addTable( JTable table) {
		if( !tables.contains( table))
			tables.add( table);
	}

	public void removeTable( JTable table) {
		tables.remove( table);
	}

	/** Gives the tables the current columns. */
	public void fireChanged() {
		for( JTable t : new ArrayList<JTable>( tables))
			t.setColumnModel( getColumnModel());
	}
}
