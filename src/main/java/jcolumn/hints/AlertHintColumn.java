/*
 * Three shared hint columns mark orders with any alert, a partial alert or a primary alert; each
 * keeps a kind code that applies uses to pick the FixOrder check.
 */
package jcolumn.hints;

import jclient.FixOrder;

/**
 * Marks orders with an alert: any alert, a partial alert or a primary alert.
 */
public class AlertHintColumn extends HintColumn {
	private static final long serialVersionUID = 1L;

	public static final AlertHintColumn ALERT = new AlertHintColumn( "A", "Alert", 0);
	public static final AlertHintColumn PARTIAL_ALERT = new AlertHintColumn( "P", "Partial alert", 1);
	public static final AlertHintColumn PRIMARY_ALERT = new AlertHintColumn( "!", "Primary alert", 2);

	private final int m_kind;

	private AlertHintColumn( String mark, String tooltip, int kind) {
		super( mark, tooltip);
		m_kind = kind;
	}

	/**
	 * Kinds 1 and 2 pick the partial and primary checks; any other kind, such as ALERT's 0, falls
	 * to hasAlert.
	 */
	@Override protected boolean applies( FixOrder order) {
		switch( m_kind) {
			case 1: return order.hasPartialAlert();
			case 2: return order.hasPrimaryAlert();
			default: return order.hasAlert();
		}
	}
}
