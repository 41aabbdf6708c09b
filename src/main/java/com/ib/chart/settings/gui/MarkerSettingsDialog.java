/*
 * Modal dialog editing one chart marker: an axis marker gets a numeric level and a color from the
 * color manager's list, a text annotation gets its text, and other marker types get an empty field
 * panel. OK calls apply and closes only when it succeeds, while Cancel closes without changes.
 * apply writes the fields into the marker and asks the plot's chart to repaint.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;

import chart.settings.AdjustableChartColor;
import chart.settings.ChartColorMgr;

import com.ib.chart.charting.plot.ChartToolContext;

/**
 * Settings of one chart marker: the level and color of an axis marker, the text of a text
 * annotation. OK applies them and redraws the chart.
 */
public class MarkerSettingsDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private final ChartToolContext plot;
	private final TwsChartMarker marker;
	private final JTextField valueField = new JTextField(12);
	private final JComboBox colorBox;

	public MarkerSettingsDialog(JFrame frame, ChartToolContext plot, ChartColorMgr colorMgr, TwsChartMarker marker) {
		super(frame, true);
		this.plot = plot;
		this.marker = marker;
		// The color choices are read once, when the dialog is built.
		colorBox = new JComboBox(colorMgr.getColors().toArray());

		JPanel fields = new JPanel(new GridLayout(0, 2));
		if (marker instanceof TwsAxisMarker) {
			TwsAxisMarker m = (TwsAxisMarker) marker;
			valueField.setText(String.valueOf(m.getValue()));
			fields.add(new JLabel("Value"));
			fields.add(valueField);
			fields.add(new JLabel("Color"));
			// Without a color on the marker, the box keeps its initial selection.
			if (m.getColor() != null) {
				colorBox.setSelectedItem(m.getColor());
			}
			fields.add(colorBox);
		} else if (marker instanceof TwsTextAnnotation) {
			valueField.setText(((TwsTextAnnotation) marker).getText());
			fields.add(new JLabel("Text"));
			fields.add(valueField);
		}

		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (apply()) {
					dispose();
				}
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(frame);
	}

	/** Applies the fields to the marker; false when the value is not a number. */
	boolean apply() {
		if (marker instanceof TwsAxisMarker) {
			TwsAxisMarker m = (TwsAxisMarker) marker;
			try {
				// Parsing comes before the color is set, so a bad number leaves the marker
				// unchanged and the dialog open; for example, "1.5" is stored, while "abc" returns
				// false.
				m.setValue(Double.parseDouble(valueField.getText().trim()));
			} catch (NumberFormatException e) {
				return false;
			}
			m.setColor((AdjustableChartColor) colorBox.getSelectedItem());
		} else if (marker instanceof TwsTextAnnotation) {
			((TwsTextAnnotation) marker).setText(valueField.getText());
		}
		// With no plot or no chart, the repaint is skipped, yet apply still reports success.
		if (plot != null && plot.getChart() != null) {
			plot.getChart().repaintChart();
		}
		return true;
	}
}
