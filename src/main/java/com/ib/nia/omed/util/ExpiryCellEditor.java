/*
 * Lets a table cell holding an Expiry be edited as yyyyMMdd text in a text field. isCellEditable
 * decides whether editing starts and sets blankEntry, which getTableCellEditorComponent then reads
 * to show either a placeholder or the cell's current date. Pressing Enter runs actionPerformed,
 * which parses the text, rejects unparseable or past dates with a dialog, and otherwise passes the
 * row and parsed Expiry to the handler before stopping the edit. Cancelling a blank entry tells
 * the handler through entryCanceled.
 */
package com.ib.nia.omed.util;

import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.omed.model.control.Session;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/** {@link TableCellEditor} implementation for {@link Expiry} cells. 
 */ 
public class ExpiryCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{
	private JTextField textField = new JTextField();
	ExpiryHandler handler = null;
	
	/**
	 * Stays -1 until getTableCellEditorComponent records the edited row, which is the row reported
	 * to the handler on commit or cancel.
	 */
	private int editingRow = -1;
	private boolean blankEntry = false;

	public ExpiryCellEditor(ExpiryHandler handler)
	{
		super();
		textField.addActionListener(this);
		this.handler = handler;

		textField.addKeyListener(new ExpiryKeyListener(this));

	}

	/**
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public Object getCellEditorValue()
	{
		// Returns the raw text, not an Expiry; the parsed value reaches the handler only through
		// actionPerformed.
		return textField.getText();
	}

	/**
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(JTable, Object, boolean, int, int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
																							 boolean isSelected, int row, int column)
	{
		// For a new entry the placeholder is shown; otherwise the value must be an Expiry or the
		// cast throws.
		if (blankEntry) textField.setText("yyyyMMdd");
		else textField.setText(((Expiry) value).toYYYYMMDD());
		// Selecting the whole text lets typing replace it at once.
		textField.setSelectionStart(0);
		textField.setSelectionEnd(textField.getText().length());
		editingRow = row;
		return textField;
	}

	public void actionPerformed(ActionEvent e)
	{
		String strValue = textField.getText();
		Expiry expiry = null;
		boolean expiryValid = true;
		try
		{
			expiry = new Expiry(strValue);
			if (expiry.before(Session.getInstance().getEnvironment().getCalendar().getToday()))
			{
				expiryValid = false;
				JOptionPane.showMessageDialog((Component) e.getSource(),
					"Expiry can't be in the past!");
				// With empty text nothing is selected, and the editor stays open.
				if ((strValue == null) || (strValue.length() <= 0)) return;
				JTextField sourceTextField = (JTextField) e.getSource();
				sourceTextField.setSelectionStart(0);
				sourceTextField.setSelectionEnd(strValue.length());
			}
		}
		catch (ParseException e1)
		{
			expiryValid = false;
			JOptionPane.showMessageDialog((Component) e.getSource(), "Invalid Expiry!");
			if ((strValue == null) || (strValue.length() <= 0)) return;
			JTextField sourceTextField = (JTextField) e.getSource();
			sourceTextField.setSelectionStart(0);
			sourceTextField.setSelectionEnd(strValue.length());
		}
		// Clearing blankEntry before stopping keeps a later cancel from reporting an entry that
		// was already made.
		if (expiryValid)
		{
			handler.expiryEntered(editingRow, expiry);
			blankEntry = false;
			stopCellEditing();
		}
	}

	protected void fireEditingCanceled()
	{
		// Only abandoned new entries reach the handler; cancelling an edit of an existing cell
		// stays silent.
		if (blankEntry) handler.entryCanceled(editingRow);
		super.fireEditingCanceled();
	}

	protected void fireEditingStopped()
	{
		super.fireEditingStopped();
	}

	public boolean isCellEditable(EventObject eo)
	{
		boolean editable = false;
		if (eo instanceof MouseEvent)
		{
			blankEntry = false;
			int clickCount = ((MouseEvent) eo).getClickCount();
			// A single click does not start editing, and events that are neither mouse events nor
			// NewEntryEvents return false.
			editable = (clickCount >= 2) ? true : false;
		}
		else if (eo instanceof NewEntryEvent)
		{
			editable = true;
			blankEntry = true;
		}
		return editable;
	}
}
