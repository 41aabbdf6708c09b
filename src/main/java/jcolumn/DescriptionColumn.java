package jcolumn;

import jclient.TableRow;

/**
 * Description of the row's contract.
 */
public class DescriptionColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	/** For the settings file's reader. */
	private DescriptionColumn() {
		this( 0, 0);
	}

	public DescriptionColumn( int id, int dbIndex) {
		super( id, dbIndex, ChartEntity.TICKER);
		m_width = 150;
	}

	/** A totals row shows its account and the quantity its orders have still to fill. */
	@Override public void configure( jclient.TotalRow row, java.awt.Component comp) {
		javax.swing.JLabel sum = new javax.swing.JLabel();
		row.setValueA( sum);
		row.setTotalLabelWithName( comp);
		((javax.swing.JLabel)comp).setText( ((javax.swing.JLabel)comp).getText() + "   " + sum.getText());
	}

	/** An order row shows its status and order ("FILLED  BUY 100 IBM LMT 10.5"). */
	@Override public Object value( TableRow tr) {
		if( tr != null && tr.getOrder() != null)
			return "  " + tr.getOrder().getState() + "  " + tr.getOrder().describe( true, false);
		return contextOf( tr) == null ? null : contextOf( tr).getDescription( false);
	}
}
