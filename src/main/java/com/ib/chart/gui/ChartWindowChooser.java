package com.ib.chart.gui;

import java.util.Iterator;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import com.ib.chart.ChartWindow;

/**
 * Asks the user which open chart window new charts go to.
 */
public class ChartWindowChooser {
	/** Marks the choice of a new window. */
	static final String NEW_WINDOW = "New window";

	/**
	 * @return the chosen window, or null for a new window or when cancelled
	 */
	public static ChartWindow choose(JFrame parent, Set<ChartWindow> windows) {
		Object[] choices = new Object[windows.size() + 1];
		String[] names = new String[choices.length];
		int i = 0;
		for (Iterator<ChartWindow> it = windows.iterator(); it.hasNext(); i++) {
			choices[i] = it.next();
			names[i] = (i + 1) + ". " + ((ChartWindow) choices[i]).getTitle();
		}
		choices[i] = NEW_WINDOW;
		names[i] = NEW_WINDOW;
		Object picked = JOptionPane.showInputDialog(parent, "Add the charts to", "Chart window", JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
		for (int k = 0; k < names.length; k++) {
			if (names[k].equals(picked)) {
				return choices[k] instanceof ChartWindow ? (ChartWindow) choices[k] : null;
			}
		}
		return null;
	}
}
