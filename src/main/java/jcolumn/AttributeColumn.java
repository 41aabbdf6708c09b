package jcolumn;

import jclient.FixOrder;
import jclient.TableRow;

import norrivio.Attribute;

/**
 * An order column showing (and editing) one order attribute.
 */
public class AttributeColumn extends OrderColumn {
	private static final long serialVersionUID = 1L;

	private final transient Attribute m_attribute;

	public AttributeColumn( Attribute attribute, ChartEntity entity) {
		super( 0, entity);
		m_attribute = attribute;
	}

	public Attribute getAttribute() { return m_attribute; }

	public void setTooltip( String tooltip) { m_tooltip = tooltip; }

	/** The attribute's value on the row's order, or null. */
	@Override public Object getValue( TableRow tr) {
		FixOrder o = getOrder( tr);
		if( o == null || m_attribute == null)
			return null;
		return o.getAttributeValue( m_attribute.getClass());
	}
}
