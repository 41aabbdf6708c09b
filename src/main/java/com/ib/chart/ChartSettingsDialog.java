/*
 * Reduces the general settings dialog to a single embedded settings panel for use inside the chart
 * wizard. The constructor selects the graph, builds the content and titles it with the graph's
 * display name. createTabs puts one ChartSettingsPanel in embedded mode into the content pane
 * instead of tabs, and the button, listener, auto-apply, reset and cancel hooks do nothing.
 * ChartWizardPage reparents this dialog's content pane into its own page and calls onOk itself, so
 * the dialog window is never shown on its own.
 */
package com.ib.chart;

import com.ib.chart.settings.gui.BaseSettingsDialog;
import com.ib.chart.settings.gui.ChartSettingsPanel;

import solleza.SettingsModel;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.border.Border;

import jclient.TradingClient;

import chart.settings.ChartWindowConfig;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;

class ChartSettingsDialog extends BaseSettingsDialog {
   public ChartSettingsDialog(TwsChartSettings chartSettings, GraphKey graphKey) {
      super(ChartWizardPage.getClientAccess().getMainFrame(), ChartWizardPage.getClientAccess(), false, chartSettings, false, null, false);
      // The graph is selected before the content is built, so the panel created in createTabs
      // reads the selected graph's settings.
      this.selectGraph(graphKey);
      this.buildContent();
      this.getTitlePanel().setTitle(chartSettings.getGraphSettings().getDisplayName(TradingClient.getInstance()));
   }

   @Override
   public JRootPane getRootPane() {
      return this.rootPane;
   }

   @Override
   protected void setupButtons() {
   }

   @Override
   protected void setupListeners() {
   }

   @Override
   protected void setAutoApply(boolean autoApply) {
   }

   @Override
   protected void resetState() {
   }

   @Override
   public void onCancel() {
   }

   @Override
   protected SettingsModel getDefaultSettings() {
      return null;
   }

   @Override
   protected Window getOwnerWindow() {
      return null;
   }

   @Override
   protected ChartWindowConfig getWindowConfig() {
      // Every instance shares the one static config prepared by ChartWizardPage, with toolbars and
      // overlays switched off.
      return ChartWizardPage.getWindowConfigStatic();
   }

   @Override
   public Border getBorder() {
      return null;
   }

   @Override
   protected void createTabs() {
      ChartSettingsPanel panel = new ChartSettingsPanel(this.getGraphSettings(), this.getChartContext(), this.getDisplayOptions(), this);
      // Embedded mode is set before the panel is added so it lays itself out as part of the wizard
      // page rather than as a standalone dialog.
      panel.setEmbedded(true);
      this.addPanel(panel);
   }

   @Override
   public void addPanel(JComponent component) {
      // "Center" is the BorderLayout centre constraint, so the single panel fills the content pane
      // rather than being placed in a tab.
      this.getContentPane().add(component, "Center");
   }
}
