package com.ib.chart.settings.gui;

/**
 * Marker argument of OffsetPanel's package constructor (it tells that constructor apart from the
 * private one).
 */
final class OffsetPanelAccess {
	private OffsetPanelAccess() {
	}
}
