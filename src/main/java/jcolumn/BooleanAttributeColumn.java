package jcolumn;

import javax.swing.SwingConstants;

import norrivio.Attribute;

/**
 * An attribute column whose value is a check mark.
 */
public class BooleanAttributeColumn extends AttributeColumn {
	private static final long serialVersionUID = 1L;

	public BooleanAttributeColumn( Attribute attribute, ChartEntity entity) {
		super( attribute, entity);
		m_alignment = SwingConstants.CENTER;
	}
}
