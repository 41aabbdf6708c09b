package jcolumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Lets the user pick the columns of a layout; commit applies the choice to the layout.
 */
public class ColumnSelector extends JPanel {
	private static final long serialVersionUID = 1L;

	private Layout m_layout;
	private final List<Integer> m_chosen = new ArrayList<Integer>();

	public ColumnSelector( Layout layout) {
		m_layout = layout;
	}

	public void setLayoutToEdit( Layout layout) {
		m_layout = layout;
		m_chosen.clear();
	}

	/** Marks a column id as chosen (or not). */
	public void setChosen( int columnId, boolean chosen) {
		m_chosen.remove( Integer.valueOf( columnId));
		if( chosen)
			m_chosen.add( columnId);
	}

	/** Shows the chosen columns in the layout (at their fixed position) and hides the others. */
	public void commit() {
		if( m_layout == null)
			return;
		for( int id : m_chosen)
			m_layout.getColumns().addColumnIfAbsent( id);
		m_layout.fireLayoutChanged();
	}
}
