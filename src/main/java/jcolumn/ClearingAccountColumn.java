/*
 * Lets the user edit an order's clearing account through a combo box cell editor. prepareEditor
 * fills the combo from the client's account editor setter, starting from the current value.
 * setValueAt validates the text, stores it on the order, and marks a submitted order modified only
 * if the value actually changed. The entered account is then remembered by the client, while a
 * validation failure shows a dialog and sets the shared editor error flag.
 */
package jcolumn;

import norrivio.attribs.ClearingAccount;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import jclient.FixOrder;
import jclient.TableRow;

import ji18n.Language;

import jtable.basic.DataTable;
import jtable.basic.EditorState;
import jtable.basic.MiscCellEditor;

import trader.common.DisplayException;
import trader.common.document.NumericDocument;

public class ClearingAccountColumn extends AttributeColumn {
	
	private transient JComboBox accountCombo;

	public ClearingAccountColumn() {
		super( ClearingAccount.INSTANCE, ChartEntity.CLEARING);
		
		m_headerText = Language.getString( "Clearing_Acct");
		m_tooltip = Language.getString( "Clearing_Acct_Tip");
		
		accountCombo = new JComboBox();
		m_cellEditor = new MiscCellEditor( accountCombo, true);
		// The numeric document limits typing only when the combo's editor component is a
		// JTextField; otherwise input is unrestricted.
		if (accountCombo.getEditor() != null && accountCombo.getEditor().getEditorComponent() instanceof JTextField)
		    ((JTextField)accountCombo.getEditor().getEditorComponent()).setDocument( new NumericDocument());
	}

	@Override public void prepareEditor( DataTable table, Object value, Component component,
										 boolean isSelected) {
		TableRow tr = (TableRow)value;
		// The row argument is replaced by the cell value before the combo is populated.
		value = getValue( tr);

		client().getAccountEditorSetter().populate( accountCombo, value);
	}

	@Override public void setValueAt( DataTable table, Object value,
									  Object editorValue) {
		try {
			FixOrder o = ((TableRow)value).getOrder();
			String acct = toText( editorValue);
			// Validation runs before the order is touched, so a rejected account never reaches the
			// order.
			getAttribute().validate( acct, o, o.getAccountInfo() );

            boolean accountChanged = o.setAttributeValue( getAttribute().getClass(), acct, o.getEditOrigin());
            // Unsubmitted orders and unchanged values leave the modified flag alone.
            if( o.isSubmitted() && accountChanged)
                o.setModified( true);
			
			// Receives the raw editor value cast to String, not the converted text.
			client().rememberClearingAccount( (String)editorValue);
		} 
		catch( DisplayException e) {
			e.showDialog( getDialogParent( table, value) );
			EditorState.s_errorShown = true;
		}
	}

	/**
	 * Editability is decided by the clearing-account attribute for the row's order.
	 */
	@Override public boolean isCellEditable( DataTable table, Object value) {
		FixOrder o = ((TableRow)value).getOrder();
		return ClearingAccount.INSTANCE.canEdit( o);
	}
}
