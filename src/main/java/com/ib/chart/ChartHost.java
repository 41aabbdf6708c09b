/*
 * Declares what a chart window exposes to the rest of the charting code. This covers visibility
 * switches for its panel, grid, legend and toolbar, and accessors for its model, panels, view,
 * plotter, settings, configuration, frame and action handler. It also covers lifecycle queries for
 * loaded, closing and full-screen state, and commands for the crosshair, editing, markers and
 * arrows. By extending IContentProvider, every implementation also acts as a content provider.
 */
package com.ib.chart;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.gui.ChartPopupMenu;
import com.ib.chart.gui.ChartComponent;
import com.ib.chart.gui.ChartPanel;
import com.ib.chart.gui.ChartView;
import com.ib.chart.settings.gui.ChartSettingsCommand;
import com.ib.chart.settings.gui.SettingsPanel;

import java.awt.Color;

import javax.swing.JFrame;

import chart.settings.ChartWindowConfig;
import chart.settings.ToolBarContainer;

import belvalio.IContentProvider;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import trader.action.ActionHandler;

public interface ChartHost extends IContentProvider {

	void setAutoScroll(boolean b);

	void setSeriesColor(String name, Color color);

	ChartActions getChartModel();

	ChartPanel getChartPanel();

	ToolBarContainer getChartSettings();

	void setPanelVisible(boolean b);

	void setGridVisible(boolean b);

	void setLegendVisible(boolean b);

	void setToolbarVisible(boolean b);

	void refresh();

	void reset();

	ChartComponent getChartComponent();

	TwsChartSettings getTwsSettings();

	ChartPopupMenu getChartingPanel();

	ChartView getChartView();

	ChartWindowConfig getWindowConfig();

	ChartWindowSetting getWindowSetting();

	JFrame getFrame();

	void dispose();

	void onToggleCrosshair();

	String getTitle();

	boolean isFullScreen();

	/**
	 * Loaded and closing state are separate queries, so a window can be asked about each
	 * independently.
	 */
	boolean isLoaded();

	boolean isClosing();

	SettingsPanel getSettingsPanel();

	ChartSettingsCommand getSettingsCommand();

	ActionHandler getActionHandler();

	ChartContext2 getPlotter();

	com.ib.chart.charting.gui.ToolController getToolController();

	void onAddHorizontalMarker();

	void onAddVerticalMarker();

	void onEdit();

	void onAddArrow();
}
