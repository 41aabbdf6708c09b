package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import solleza.settings.DisplayOption;

/**
 * Chooses which market data and order markers a chart shows. OK writes the choice into the
 * chart's and the graph's marker flags.
 */
public class ChartButtonsPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final TwsChartSettings chart;
	private final TwsGraphSettings graph;
	private final DisplayOption[] marketDataTypes;
	private JCheckBox[] boxes = new JCheckBox[0];
	private DisplayOption[] shown = new DisplayOption[0];

	public ChartButtonsPanel(TwsChartSettings chart, TwsGraphSettings graph, DisplayOption[] marketDataTypes) {
		super(new GridLayout(0, 1));
		this.chart = chart;
		this.graph = graph;
		this.marketDataTypes = marketDataTypes == null ? new DisplayOption[0] : marketDataTypes;
	}

	/**
	 * Shows the choices: the market data types, then the order types.
	 *
	 * @param orderTypes order markers offered
	 * @param modal      wait until the user closes it
	 * @param readOnly   show only
	 * @param apply      apply at once on each click instead of on OK
	 */
	public void open(Set orderTypes, boolean modal, boolean readOnly, final boolean apply) {
		int n = marketDataTypes.length + (orderTypes == null ? 0 : orderTypes.size());
		shown = new DisplayOption[n];
		boxes = new JCheckBox[n];
		int i = 0;
		for (; i < marketDataTypes.length; i++) {
			shown[i] = marketDataTypes[i];
		}
		if (orderTypes != null) {
			for (Iterator it = orderTypes.iterator(); it.hasNext(); i++) {
				shown[i] = (DisplayOption) it.next();
			}
		}
		removeAll();
		for (i = 0; i < n; i++) {
			boxes[i] = new JCheckBox(String.valueOf(shown[i]), shown[i].isSet(chart.getMarkerFlags(), graph.getMarkerFlags()));
			boxes[i].setEnabled(!readOnly);
			if (apply) {
				boxes[i].addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						applyChoice();
					}
				});
			}
			add(boxes[i]);
		}
		final JDialog dialog = new JDialog((java.awt.Frame) null, "Chart buttons", modal);
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyChoice();
				dialog.dispose();
			}
		});
		dialog.getContentPane().add(this, BorderLayout.CENTER);
		dialog.getContentPane().add(ok, BorderLayout.SOUTH);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.pack();
		dialog.setVisible(true);
	}

	/** Writes the checked options into both flag sets. */
	void applyChoice() {
		int c = chart.getMarkerFlags();
		int g = graph.getMarkerFlags();
		for (int i = 0; i < shown.length; i++) {
			c = shown[i].setIn(c, boxes[i].isSelected());
			g = shown[i].setIn(g, boxes[i].isSelected());
		}
		chart.setMarkerFlags(c);
		graph.setMarkerFlags(g);
	}
}
