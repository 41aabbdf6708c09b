package com.ib.chart.charting;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import belvalio.chart.TwsAxisMarker;

/**
 * The price levels of a chart that carry alerts: one axis marker each. Moving a marker updates its
 * level; editing or the settings command lets the user type the level.
 */
public class ChartAlertLevels {
	private final ChartContext2 chart;
	private final List markers = new ArrayList();

	ChartAlertLevels(ChartContext2 chart) {
		this.chart = chart;
	}

	public List getMarkers() {
		return markers;
	}

	/** Takes the marker's current value as its alert level. */
	public void updateAlert(TwsAxisMarker marker) {
		if (!markers.contains(marker)) {
			markers.add(marker);
		}
		marker.setAlertEnabled(true);
		chart.repaintChart();
	}

	public void editAlert(TwsAxisMarker marker) {
		showSettings(marker, null);
	}

	/** Asks for the marker's level and applies a valid number. */
	public void showSettings(TwsAxisMarker marker, Frame frame) {
		String text = javax.swing.JOptionPane.showInputDialog(frame, null, String.valueOf(marker.getValue()));
		if (text == null) {
			return;
		}
		try {
			marker.setValue(Double.parseDouble(text.trim()));
			updateAlert(marker);
		} catch (NumberFormatException e) {
			// not a number: the level stays
		}
	}

	public void remove(TwsAxisMarker marker) {
		markers.remove(marker);
		chart.removeMarker(marker, true);
	}
}
