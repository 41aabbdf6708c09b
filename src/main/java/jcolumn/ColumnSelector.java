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

	private feature.selector.LayoutColumnChoice m_columns;
	private final List<javax.swing.JCheckBox> m_boxes = new ArrayList<javax.swing.JCheckBox>();

	/**
	 * Shows one check box per column that can be chosen, ticked when the layout shows it; a layout
	 * that shows none starts from the defaults.
	 */
	public void setColumns( feature.selector.LayoutColumnChoice columns, List<String> defaults) {
		m_columns = columns;
		m_boxes.clear();
		removeAll();
		setLayout( new javax.swing.BoxLayout( this, javax.swing.BoxLayout.Y_AXIS));
		List<String> shown = columns.getShown();
		if( shown.isEmpty() && defaults != null)
			shown = defaults;
		for( String name : columns.getNames()) {
			javax.swing.JCheckBox box = new javax.swing.JCheckBox( name, shown.contains( name));
			m_boxes.add( box);
			add( box);
		}
		revalidate();
		repaint();
	}

	/**
	 * The layout editor of a ticker page: one check box per column of the ticker catalog, ticked
	 * when the layout shows it. OK shows the ticked columns and removes the others; returns
	 * whether the layout changed.
	 */
	public boolean edit( java.awt.Component owner) {
		Columns catalog = m_layout == null ? null : m_layout.getTickerColumns().getColumns();
		if( catalog == null || !( m_layout.getColumns() instanceof TickerColumns))
			return false;
		removeAll();
		m_boxes.clear();
		setLayout( new javax.swing.BoxLayout( this, javax.swing.BoxLayout.Y_AXIS));
		for( int i = 0; i < catalog.size(); i++) {
			Column c = catalog.getColumnAt( i);
			javax.swing.JCheckBox box = new javax.swing.JCheckBox( c.getHeaderText(), m_layout.getColumns().containsColumnId( c.getId()));
			box.setName( String.valueOf( c.getId()));
			m_boxes.add( box);
			add( box);
		}
		int answer = javax.swing.JOptionPane.showConfirmDialog( owner, this, ji18n.Language.get( "customize_layout"),
				javax.swing.JOptionPane.OK_CANCEL_OPTION, javax.swing.JOptionPane.PLAIN_MESSAGE);
		if( answer != javax.swing.JOptionPane.OK_OPTION)
			return false;
		for( javax.swing.JCheckBox box : m_boxes) {
			int id = Integer.parseInt( box.getName());
			setChosen( id, box.isSelected());
			if( !box.isSelected())
				m_layout.getColumns().removeColumnById( id);
		}
		commit();
		return true;
	}

	/** Shows the chosen columns in the layout (at their fixed position) and hides the others. */
	public void commit() {
		if( m_columns != null) {
			List<String> chosen = new ArrayList<String>();
			for( javax.swing.JCheckBox box : m_boxes) {
				if( box.isSelected())
					chosen.add( box.getText());
			}
			m_columns.setShown( chosen);
			return;
		}
		if( m_layout == null)
			return;
		for( int id : m_chosen)
			m_layout.getColumns().addColumnIfAbsent( id);
		m_layout.fireLayoutChanged();
	}
}
