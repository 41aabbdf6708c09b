/*
 * Settings dialog bound to one chart window: it reuses the active window, or builds a new one from
 * the applied settings, and then routes window config, visibility and applied settings to that
 * window. For an existing composite chart it keeps a snapshot of the contract data with its edit
 * log begun, so that cancel can restore the live contract data from it and a successful OK clears
 * the log. The inherited compatMode flag short-circuits most of this behaviour.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartWindowView;

import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.TradingClient;

import chart.settings.ChartWindowConfig;
import chart.settings.ChartWindowManager;

import ji18n.Language;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;

import jutils.Log;

import trader.common.tag.TagCheckBox;

public class ChartSettingsDialog extends BaseSettingsDialog{
	private final ChartWindow chartWindow;
	private final JCheckBox createFromDefaultsBox = new TagCheckBox("Create_chart_from_defaults");
	private final CompositeChartContractData contractData;

	public ChartWindow getChartWindow() {
		return chartWindow;
	}
	
	/**
	 * Delegates with a null view.
	 */
	public ChartSettingsDialog(JFrame parent, TradingClient clientSettings, 
			boolean isNew, TwsChartSettings appliedSettings, boolean showNext, ChartWindow activeWindow, GraphKey graphKey, boolean isThreeDimension) {
		this(parent, clientSettings, isNew, appliedSettings, showNext, activeWindow, graphKey, null, isThreeDimension);
	}
	
	public ChartSettingsDialog(JFrame parent, TradingClient clientSettings, 
			boolean isNew, TwsChartSettings appliedSettings, boolean showNext, ChartWindow activeWindow, GraphKey graphKey, 
			ChartWindowView view, boolean isThreeDimension) {
		super(parent,  clientSettings, isNew, appliedSettings, showNext, view, isThreeDimension);

		// An active window is reused only outside compatMode; otherwise a window is created from a
		// fresh ChartWindowSetting wrapping appliedSettings, and outside compatMode the dialog is
		// also marked as a new window.
		if( !compatMode && activeWindow != null){
			chartWindow = activeWindow;
		}else{
			if( !compatMode){
				super.setNewWindow( true);
			}
			ChartWindowSetting setting = new ChartWindowSetting();
			setting.setChartSettings(appliedSettings);
			chartWindow = ChartWindowManager.createWindow(setting);
		}
		
		setGraphKey(graphKey);

		// contractData holds the result of copy() on the chart's contract data, with its edit log
		// begun; onCancel restores from it and onOk clears its log. It stays null for new charts,
		// non-composite charts and compatMode, and both users check for null.
		if( !compatMode && !isNewChart() && isCompositeChart() ) {
			contractData =  getChartSettings().getContractData().copy();
			contractData.getEditLog().begin();
		} else {
			contractData = null;
		}		
	}

	@Override
	protected ChartWindowConfig getWindowConfig() {
		return chartWindow.getConfig();
	}
	
	@Override
	protected void addSettingsPanels() {
		getSettingsPanel().add( new ChartOptionsPanel( this, !isNewChart() && !isAddingSubchart() ) );
	}

	@Override
	protected void saveWindowOptions() {
		ChartWindowConfig config = getWindowConfig();
		config.setCreateFromDefaults(createFromDefaultsBox.isSelected());
	}
	
	/**
	 * Returns null when no chart panel can be found, so callers must handle a missing model.
	 */
	@Override
	protected solleza.ChartModel getChartModel() {
		com.ib.chart.gui.ChartPanel window = getChartPanel(); 
		if( window != null ) {
			return window.getChartModel();
		}

		return  null;
	}
	
	@Override
	protected com.ib.chart.gui.ChartPanel getChartPanel(){
		com.ib.chart.gui.ChartPanel panel = super.getChartPanel();
		// Prefers the base class panel. Outside compatMode it falls back to the chart window's
		// panel when the base returns null, or to null when there is no window; in compatMode the
		// base result is returned as is.
		return compatMode || panel != null ? panel : chartWindow == null ? null : chartWindow.getChartPanel();
	}
	
	@Override
	public void showDialog(boolean visible){
		// Outside compatMode the base dialog handles visibility and hiding returns early, so focus
		// is grabbed only when showing; in compatMode focus is always grabbed.
		if( !compatMode) {
			super.showDialog( visible);
			if( !visible) {
				return;
			}
		}
		getFocusComponent().grabFocus();
	}
		
	@Override
	protected void applyToWindow() {
		chartWindow.applySettings(getAppliedSettings());
	}


	@Override
	protected void addWindowOptions() {
		// The checkbox is seeded from the window config here and written back to it in
		// saveWindowOptions.
		createFromDefaultsBox.setSelected( getWindowConfig().isCreateFromDefaults());
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p.add( createFromDefaultsBox);
		getOptionsPanel().add(p);		
	}



	@Override
	protected void setChartVisible(boolean visible) {
		chartWindow.setVisible(visible);
	}

	@Override
	protected Window getChartFrame() {
		return chartWindow;
	}

	@Override
	public void onCancel(){
		// In compatMode cancel only touches the snapshot, and only for a new chart.
		if( compatMode ) {
			if( isNewChart() && contractData != null ) {
				contractData.restore( contractData );
			}
			return;
		}
		// For a new chart, cancel ends the session of the window the constructor created instead
		// of restoring any contract data.
		if( isNewChart() ) {
			if( chartWindow != null){
				chartWindow.onSessionExit();
			}
			return;
		}
		// For an existing composite chart the live contract data is rolled back from the snapshot.
		if( isCompositeChart() && contractData != null ){
			getChartSettings().getContractData().restore( contractData );
		}
	}
	
	@Override
	public boolean onOk() {
		// In compatMode OK succeeds only when adding a subchart, and the base onOk is never
		// called.
		if( compatMode ) {
			return isAddingSubchart();
		}
		// Adding a subchart to a window that cannot take more shows a message and returns false,
		// so the dialog stays open.
		if( isAddingSubchart() && chartWindow != null && !chartWindow.canAddSubchart() ) {
			Log.showMessage(this, Language.get("Cannot_add_more_subcharts"));
			return false;
		}
		boolean isOk = super.onOk();
		// The snapshot's edit log is cleared only when the base onOk returns true.
		if( isOk) {
			if( contractData != null){
				contractData.getEditLog().clear();
			}
		}
		return isOk;
	}
}
