/*
 * Lets the user set a bar's open, high, low and close in a two-column form of localized labels and
 * text fields. The values are applied to the bar item, and the view repainted, only when all four
 * parse.
 */
package com.ib.chart.charting.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import ji18n.Language;
import solleza.data.HighLowDataItem;
import trader.action.TaggedAction;
import trader.common.IconSet;

/**
 * Menu action that lets the user set the open, high, low and close of a bar.
 */
class EditBarAction extends TaggedAction {
	private static final String[] KEYS = { "Open", "High", "Low", "Close" };

	final MarkerContextMenu menu;
	final JFrame frame;
	final HighLowDataItem item;

	EditBarAction(final MarkerContextMenu menu, final String label, final IconSet icon, final JFrame frame, final HighLowDataItem item) {
		super(label, icon);
		this.menu = menu;
		this.frame = frame;
		this.item = item;
	}

	@Override
	public void performAction(final ActionEvent e) {
		// The order open, high, low, close must match KEYS and the argument order of item.edit
		// below.
		double[] values = { item.getOpen(), item.getHigh(), item.getLow(), item.getClose() };
		JTextField[] fields = new JTextField[values.length];
		JPanel panel = new JPanel(new GridLayout(0, 2, 4, 2));
		for (int i = 0; i < values.length; i++) {
			fields[i] = new JTextField(Double.toString(values[i]), 10);
			panel.add(new JLabel(Language.get(KEYS[i])));
			panel.add(fields[i]);
		}
		// Any answer but OK, including closing the dialog, leaves the bar unchanged.
		if (JOptionPane.showConfirmDialog(frame, panel, (String) getValue(NAME), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		try {
			for (int i = 0; i < values.length; i++) {
				// Each text is trimmed before parsing. The first field that fails shows the parse
				// error and stops, so no value is applied even when the earlier fields parsed.
				values[i] = Double.parseDouble(fields[i].getText().trim());
			}
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(frame, ex.getMessage(), (String) getValue(NAME), JOptionPane.ERROR_MESSAGE);
			return;
		}
		item.edit(values[0], values[1], values[2], values[3]);
		MarkerContextMenu.getChartView(menu).repaintChart();
	}
}
