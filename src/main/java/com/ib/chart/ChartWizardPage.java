/*
 * Wizard step that lets the user edit chart settings for an order context and then opens the
 * result as a chart. The page embeds the content pane of a ChartSettingsDialog built from a
 * static, pared-down window config. setSelections supplies the order contexts to chart, and an
 * "apply to existing" checkbox is offered only when a window already shows the graph. initDialog
 * commits the edits with onOk. It then either opens a new window with one graph per selected
 * context, or adds only the missing graphs to the existing window. Either way it hides the wizard
 * dialog and shows the window later on the Swing event thread. release disposes the embedded
 * dialog.
 */
package com.ib.chart;

import feature.wizard.WizardListener;
import feature.wizard.WizardPage;

import solleza.settings.ChartStyle;
import solleza.settings.DataType;
import solleza.settings.TimePeriod;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import jclient.OrderContext;
import jclient.TradingClient;

import chart.settings.ChartWindowConfig;
import chart.settings.ChartWindowManager;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagLabels;
import trader.order.confirm.WizardStep;

public class ChartWizardPage extends WizardPage implements WizardStep {
   /**
    * One config is shared by all pages and, through getWindowConfigStatic, by the embedded dialog;
    * the static block fills it in once.
    */
   private static final ChartWindowConfig windowConfig = new ChartWindowConfig();
   private final ChartSettingsDialog settingsPanel;
   private final JCheckBox applyCheckBox = new TagCheckBox(TagLabels.APPLY_TO_EXISTING);
   /**
    * Raw list of OrderContext values to chart; null means nothing is selected, which also disables
    * the apply-to-existing checkbox.
    */
   private ArrayList pendingGraphs;

   static {
      // Defaults are used for data type, period and style, and the toolbar, status bar, legend,
      // overlays and other extras are all switched off for the settings preview.
      windowConfig.setClient(TradingClient.getInstance());
      windowConfig.setDataType(DataType.SETTINGS_DEFAULT);
      windowConfig.setTimePeriod(TimePeriod.SETTINGS_DEFAULT);
      windowConfig.setShowToolbar(false);
      windowConfig.setShowStatusBar(false);
      windowConfig.setShowLegend(false);
      windowConfig.setShowCrosshair(false);
      windowConfig.setShowTradeMarkers(false);
      windowConfig.setShowOrderLines(false);
      windowConfig.setChartStyle(ChartStyle.SETTINGS_DEFAULT);
      windowConfig.setShowVolume(false);
      windowConfig.setShowGrid(false);
      windowConfig.setShowNews(false);
      windowConfig.setShowScrollbar(false);
      windowConfig.setShowTicker(false);
      windowConfig.setShowPositions(false);
   }

   private static TradingClient getClient() {
      return TradingClient.getInstance();
   }

   public Component getPanel() {
      return this;
   }

   public WizardPage getWizard() {
      return this;
   }

   public ChartWizardPage(OrderContext context) {
      super(TagLabels.CHART_SETTINGS.getText());
      // Settings are built from the caller's order context, and the dialog is focused on the key
      // of that main graph.
      TwsChartSettings chartSettings = ChartSettingsFactory.create(context, windowConfig);
      this.settingsPanel = new ChartSettingsDialog(chartSettings, chartSettings.getGraphSettings().getGraphKey());
      // Axis constant 3 is BoxLayout.PAGE_AXIS, so spacer, settings, spacer and the optional
      // checkbox stack top to bottom in the order they are added.
      this.getContentPanel().setLayout(new BoxLayout(this.getContentPanel(), 3));
      this.getContentPanel().add(ComponentFactory.createSpacer());
      // Only the dialog's content pane is moved into this page; the dialog keeps the model that
      // onOk later commits.
      this.getContentPanel().add(this.settingsPanel.getRootPane().getContentPane());
      this.getContentPanel().add(ComponentFactory.createSpacer());
      ChartWindow window = ChartWindowManager.findGraphWindow(chartSettings.getGraphSettings());
      // The checkbox is added only if a window for this graph exists when the page is built;
      // otherwise it stays unattached and cannot be ticked.
      if (!ChartWindow.legacyMode && window != null) {
         this.getContentPanel().add(ComponentFactory.createIndented(this.applyCheckBox, 10, 0));
         this.getContentPanel().add(ComponentFactory.createSpacer());
      }

   }

   public void setSelections(ArrayList selections) {
      this.pendingGraphs = selections;
      // The checkbox is enabled only while selections are present; a null list also unticks it so
      // initDialog will not try to reuse a window.
      this.applyCheckBox.setEnabled(this.pendingGraphs != null);
      if (ChartWindow.legacyMode || this.pendingGraphs == null) {
         this.applyCheckBox.setSelected(false);
      }

   }

   public boolean initDialog(JDialog dialog) {
      // If onOk rejects the edits, the page returns false and nothing is opened.
      boolean accepted = this.settingsPanel.onOk();
      if (ChartWindow.legacyMode) {
         return accepted;
      }

      if (accepted) {
         ChartWindow window = null;
         // Reusing a window is considered only when selections exist and the box is ticked; the
         // lookup uses the settings as committed by onOk.
         if (this.pendingGraphs != null && this.applyCheckBox.isSelected()) {
            window = ChartWindowManager.findGraphWindow(this.settingsPanel.getChartSettings().getGraphSettings());
         }

         if (window == null) {
            // no existing window to reuse: open a new one holding the selected graphs
            if (this.pendingGraphs != null) {
               Iterator iterator = this.pendingGraphs.iterator();

               while(iterator.hasNext()) {
                  OrderContext context = (OrderContext)iterator.next();
                  // Each context gets its own clone of the edited graph settings, marked as a
                  // secondary graph and stored under its own graph key; a clone with the same key
                  // as an existing entry replaces it.
                  TwsGraphSettings graphSettings = (TwsGraphSettings)this.settingsPanel.getGraphSettings().clone();
                  graphSettings.setOrderContext(context);
                  graphSettings.setMainGraph(false);
                  this.settingsPanel.getChartSettings().getGraphs().put(graphSettings.getGraphKey(), graphSettings);
               }
            }

            ChartWindowSetting setting = new ChartWindowSetting();
            setting.setChartSettings(this.settingsPanel.getChartSettings());
            // If the window cannot be created, or its graphs fail to load, the method returns
            // false and nothing is shown.
            window = ChartWindowManager.createWindow(setting);
            if (window == null) {
               return false;
            }

            try {
               window.getController().loadGraphs();
            } catch (ChartSettingsException e) {
               Log.error(e);
               return false;
            }

            // Showing is deferred with invokeLater, so initDialog returns true before the dialog
            // is hidden and the window appears.
            SwingUtilities.invokeLater(new ShowChartTask(this, dialog, window));
            return true;
         }

         if (this.pendingGraphs != null) {
            TwsChartSettings chartSettings = window.getController().getSettingsHolder().getChartSettings();
            Iterator iterator = this.pendingGraphs.iterator();

            while(iterator.hasNext()) {
               OrderContext context = (OrderContext)iterator.next();
               // Clones start from the existing window's main graph settings rather than from the
               // wizard's edits.
               TwsGraphSettings graphSettings = (TwsGraphSettings)chartSettings.getGraphSettings().clone();
               graphSettings.setOrderContext(context);
               graphSettings.setMainGraph(false);
               TwsGraphSettings existing = chartSettings.getGraphs().get(graphSettings.getGraphKey());
               // A context whose graph key is already in the window is skipped. Each new graph
               // triggers a graph refresh, a new entry-table row and a settings-changed notice, so
               // adding three contexts causes three of each.
               if (existing == null) {
                  chartSettings.getGraphs().put(graphSettings.getGraphKey(), graphSettings);
                  window.getController().refreshGraphs();
                  window.getController().getEntryTable().appendECRow(context);
                  getClient().settingsChanged();
               }
            }

            SwingUtilities.invokeLater(new ShowChartTaskAlt(this, dialog, window));
            return true;
         }
      }

      // Reached only when onOk rejected the settings, because a found window implies pendingGraphs
      // is non-null.
      return false;
   }

   public void setWizardListener(WizardListener listener) {
      this.registerListener(listener);
   }

   /**
    * Package-level access for ChartSettingsDialog, which needs the client and the shared config.
    */
   static TradingClient getClientAccess() {
      return getClient();
   }

   static ChartWindowConfig getWindowConfigStatic() {
      return windowConfig;
   }

   /**
    * The wizard is done with the page: the embedded settings dialog is disposed.
    */
   public void release() {
      this.settingsPanel.dispose();
   }
}
