/*
 * Builds the chart settings bar: editable time period and "how to show" combos, an index compare
 * control, a compare-to-index link, a status link, an optional account row, and a toolbar action
 * panel on the east side. Changes in the show mode model come back through onSettingsUpdated. It
 * compares the selected period and show mode with the chart settings, then hands a new period to
 * the period handler, reapplies the show mode and refreshes, or sets a new bar size. The status
 * link runs applyTimePeriod, which ends by calling updatePanelVisibility to reload the models.
 * Package-level static accessors let the helper listener classes reach private state. dispose
 * undoes the listener and account registrations made in the constructor.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartHost;
import com.ib.chart.settings.gui.ChartSettingsProvider;
import com.ib.chart.settings.gui.GraphSettingsProvider;
import com.ib.chart.settings.gui.SettingsSelectionListener;
import com.ib.chart.settings.gui.ShowModeModel;
import com.ib.chart.settings.gui.TimePeriodEditor;
import com.ib.chart.settings.gui.TimePeriodModel;

import solleza.data.TimeUnits;
import solleza.settings.ShowMode;
import solleza.settings.TimeFrame;
import solleza.settings.TimePeriod;
import solleza.settings.TimeSpan;
import solleza.settings.ValueMode;

import jalrotor.AccountSelector;
import jalrotor.trades.AccountPanels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import jclient.TradingClient;

import jfix.PositionType2;

import chart.settings.ChartWindowConfig;

import ji18n.Language;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

import veldaren.ComboBoxDecorator;
import veldaren.html.HtmlSupport;

import jutils.DateTimeValue;
import jutils.InputValidator;

import org.jfree.data.Range;

import trader.action.MethodAction;
import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;
import trader.order.entry.RowPanel;

public class ChartSettingsToolbar extends JToolBar implements SettingsSelectionListener
{
  private static final String HOW_TO_SHOW_KEY = "How_To_Show";
  private static final String timePeriodKey = "Time_Period";

  private final ChartHost chart;

  private final ChartSettingsProvider settingsListener;
  private final GraphSettingsProvider settingsProvider;
  private final TimePeriodEditor timePeriodEditor;
  private final ComboBoxDecorator timePeriodCombo;
  private final TimePeriodModel timePeriodSelector;
  private final ComboBoxDecorator howToShowCombo;
  private final ShowModeModel howToShowSelector;
  private final IndexCompareControl indexCompareControl;
  private final JTextPane compareToIndexPane;
  private final JTextPane statusPane;
  private final MethodAction compareAction;
  private final CompareActionPropertyListener compareActionListener;
  private AccountSelector accountSelector;
  private JPanel accountPanel;

  /**
   * This row holds the account panel and, for multi-account users, the account selector.
   * updatePanelVisibility shows or hides it.
   */
  private final JPanel southPanel = new RowPanel(3);

  /**
   * False while updatePanelVisibility reloads the models, and before its first call, so
   * onSettingsUpdated returns before touching the chart during that time.
   */
  private boolean initialized;
  /**
   * True in frame mode. This drops the leading strut, the labels around the combos, the index
   * compare control and the whole account row.
   */
  private final boolean compact; // have compactification feature ?

  public ChartSettingsToolbar(final ChartHost chart)
  {
    // The one-argument form always uses the non-compact layout.
    this(chart, false);
  }

  public ChartSettingsToolbar(final ChartHost chart, final boolean frameMode)
  {
    this.chart = chart;
    compact = frameMode;

    ChartWindowConfig config = chart.getWindowConfig();
    settingsListener = new ToolbarChartSettingsProvider(this);
    // The same provider instance serves as the settings listener for both the period model and the
    // show mode model.
    ChartSettingsProvider defaultListener = settingsListener;

    TwsGraphSettings settings = chart.getTwsSettings().getMainGraph();

    // Seeded with the main graph's time frame, or with null when the chart has no main graph yet.
    timePeriodSelector = new TimePeriodModel(getClient().getChartPeriods(), false,
        true, settings != null ? settings.getTimeFrame() : null, defaultListener, config);

    settingsProvider = new ToolbarGraphSettingsProvider(this);

    howToShowSelector = new ShowModeModel(false, true, defaultListener, settingsProvider, config);
    Font font = ComponentFactory.createFont(ComponentFactory.getDefaultFontSize());
    compareToIndexPane = HtmlSupport.getInstance().createLinkPane(
            Language.translate("Compare_to_index"), font, new CompareIndexLinkListener(this));

    compareToIndexPane.setBackground(UIManager.getColor("ChartMenu.background"));
    compareToIndexPane.setOpaque(false);

    final MethodAction action = chart.getChartModel().getCompareToIndexAction();

    compareAction = action;
    // Kept in a field so dispose can remove exactly this listener from the action.
    compareActionListener = new CompareActionPropertyListener(this, action);
    action.addPropertyChangeListener(compareActionListener);

    // The text starts empty and is set later by updateStatusPane, which also controls whether the
    // pane is visible.
    statusPane = HtmlSupport.getInstance().createLinkPane("", font, new ChartPaneActionListener(this));
    statusPane.setBackground(UIManager.getColor("ChartMenu.background"));
    statusPane.setOpaque(false);

    setLayout(new BorderLayout());

    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setOpaque(false);

    /*
     * Set west panel containing the time period control and the show controls
     */
    JPanel westPanel = new JPanel();
    westPanel.setOpaque(false);
    westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.LINE_AXIS));

    if (!compact)
    {
      westPanel.add(Box.createHorizontalStrut(10));
    }

    howToShowCombo = new ComboBoxDecorator(howToShowSelector);
    timePeriodCombo = new ComboBoxDecorator(timePeriodSelector);

    // Editable, so the user can type a period into the combo through TimePeriodEditor as well as
    // pick one.
    timePeriodCombo.setEditable(true);
    timePeriodEditor = new TimePeriodEditor();

    timePeriodCombo.setEditor(timePeriodEditor);
    timePeriodCombo.setToolTipText(Language.translate("Time_period_tip"));

    if(compact)
    {
      westPanel.add(timePeriodCombo);
    }
    else
    {
      westPanel.add(new LabeledPanel(new TagLabel(timePeriodKey), timePeriodCombo));
    }
    westPanel.add(ComponentFactory.createSeparator());

    /*
     * 'How to show' sub-panel
     */
    if(compact)
    {
      howToShowCombo.setToolTipText(Language.translate(HOW_TO_SHOW_KEY));
      westPanel.add(howToShowCombo);
    }
    else
    {
      westPanel.add(new LabeledPanel(new TagLabel(HOW_TO_SHOW_KEY), howToShowCombo));
    }
    westPanel.add(ComponentFactory.createSeparator());

    // Created in both modes, because updatePanelVisibility and onSettingsUpdated call it
    // unconditionally, but it is added to the panel only in non-compact mode.
    indexCompareControl = new IndexCompareControl(this, null);

    if(!compact)
    {
      westPanel.add(indexCompareControl);
    }
    westPanel.add(ComponentFactory.createSeparator());
    westPanel.add(new LabeledPanel(compareToIndexPane, ComponentFactory.createSeparator()));
    westPanel.add(new LabeledPanel(statusPane, ComponentFactory.createSeparator()));
    mainPanel.add(westPanel, BorderLayout.WEST);

    // In compact mode accountPanel and accountSelector stay null, and dispose and
    // updatePanelVisibility check for that.
    if(!compact)
    {
      accountPanel = AccountPanels.create();
      accountPanel.setAlignmentY((float) 0.5);

      ComponentFactory.normalizeSize(new JComponent[]{accountPanel});
      ComponentFactory.matchHeight(timePeriodCombo, accountPanel);
      southPanel.add(accountPanel);

      // The selector is created only for advisor, broker, multi-account or manager clients. It is
      // registered with the client's selector list, so dispose must remove it again.
      if (getClient().isFinancialAdvisor() || getClient().isBroker()
          || getClient().isMultiAccount() || getClient().isManager())
      {
        accountSelector = new AccountSelector(InputValidator.DEFAULT, getClient().getAccounts(), true);
        accountSelector.setAlignmentY((float) 0.5);

        getClient().getAccountSelectors().add(accountSelector);
        ComponentFactory.normalizeSize(new JComponent[]{accountSelector});

        southPanel.add(accountSelector);
      }

      southPanel.add(Box.createHorizontalGlue());
      mainPanel.add(southPanel, BorderLayout.SOUTH);
    }

    add(mainPanel, BorderLayout.CENTER);

    MethodAction toolbarAction = chart.getChartModel().getToolbarAction();

    add(new ToolbarActionPanel(toolbarAction), BorderLayout.EAST);

    // Links the two models and subscribes to show mode changes only after every control field has
    // been assigned, because onSettingsUpdated reads them.
    timePeriodSelector.setShowModeModel(howToShowSelector);
    howToShowSelector.addListener(this);
    setBackground(UIManager.getColor("ChartMenu.background"));
  } // end ChartSettingsToolbar constructor

  /**
   * Moves every main-position graph one time frame back, or forward when the current frame has no
   * previous one, and uses the plotter's visible period as the new time span. The end time is
   * pinned to the current right edge of the view. Returns false when the provider's graph is not
   * in main position, has no neighbouring frame, or when no graph changed.
   */
  private boolean applyTimePeriod()
  {
    boolean isApplied = false;
    boolean hasWestDate = settingsProvider.getGraphSettings().getPositionType().equals(PositionType2.MAIN);

    if(hasWestDate)
    {
      TimeFrame time = settingsProvider.getGraphSettings().getTimeFrame();
      TimeFrame date = time.getPrevious();
      // set when there is no previous time frame and the next one is used instead
      boolean useNext = false;

      // Forward is used only as a fallback, so a frame that has both neighbours always steps back.
      // This matches the text chosen in updateStatusPane.
      if(date == null)
      {
        date = time.getNext();

        if(date == null)
        {
          return false;
        }
        useNext = true;
      }

      Range r = chart.getPlotter().getTimeRange();
      long oldDate = Math.round(r.getUpperBound());
      TimePeriod newPeriod = chart.getPlotter().getDomainAxis().getTimePeriod();

      Collection collection =
          settingsListener.getChartSettings().getGraphs().values();
      // Copied into a list so the loop can remove graphs from the settings map and put them back
      // while it iterates.
      List<TwsGraphSettings> list = new ArrayList<TwsGraphSettings>(collection);

      for(TwsGraphSettings ts : list)
      {
        if(!ts.getPositionType().equals(PositionType2.MAIN))
        {
          continue;
        }

        // Each graph uses its own neighbour in the chosen direction. A graph that has no neighbour
        // is left unchanged and does not set isApplied.
        date = useNext ? ts.getTimeFrame().getNext() : ts.getTimeFrame().getPrevious();

        if(date != null)
        {
          isApplied = true;
          // Removed under its current key and put back under ts.getKey() after its time span and
          // frame have changed.
          settingsListener.getChartSettings().getGraphs().remove(ts.getKey());
          ts.setTimeSpan(TimeSpan.create(ts.getShowMode(), newPeriod.getUnit(), newPeriod.getCount()));
          ts.setTimeFrame(date);
          settingsListener.getChartSettings().getGraphs().put(ts.getKey(), ts);
          ts.setRequestedTimeFrame(date);
        }
      } // end for

      if(isApplied)
      {
        // Clears the drawing selection before the data range changes.
        chart.getChartComponent().getDrawingLayer().getSelection().clear();
        settingsListener.getChartSettings().setTimePeriod(newPeriod);
        settingsListener.getChartSettings().setStartTime((DateTimeValue) null);

        // Example: a one-hour period gives -1 and one day gives 0. Only a longer period, such as a
        // week, gives 1, and only then is the end time aligned to a daily boundary.
        int compare = newPeriod.getMillis() < TimeUnits.ONE_DAY.getMillis() ? -1 :
          (newPeriod.getMillis() == TimeUnits.ONE_DAY.getMillis() ? 0 : 1);

        if (compare > 0)
        {
          oldDate = TimeUnits.DAILY.align(oldDate);
        }

        settingsListener.getChartSettings().setEndTime(new DateTimeValue(oldDate));
        settingsListener.getChartSettings().setHistoricalMode(true);

        // Real time is switched off only when "now" lies more than half the viewport width beyond
        // the shown range's upper bound. Example: a range ending 10 units ago with a 30-unit
        // viewport stays real time, because 10 is not more than 15.
        if (DateTimeValue.currentTime() >
          r.getUpperBound() + chart.getPlotter().getViewport().getWidth() / 2)
        {
          settingsListener.getChartSettings().setRealTime(false);
        }
        // Reloads the combos and the status text so they match the new time frame.
        updatePanelVisibility();
      } // end if
    } // end if

    return isApplied;
  } // end applyTimePeriod()

  public void dispose()
  {
    timePeriodSelector.dispose();
    howToShowSelector.removeListener(this);
    compareAction.removePropertyChangeListener(compareActionListener);

    if(accountSelector != null)
    {
      getClient().getAccountSelectors().remove(accountSelector);
    }

    if(accountPanel != null)
    {
      AccountPanels.release(accountPanel);
    }
  } // end dispose()

  /**
   * Syncs the period combo with the main graph's time frame. The show mode combo is disabled for
   * fixed frames. Nothing happens when there is no main graph.
   */
  private void refreshHowToShow()
  {
    TwsGraphSettings graph = chart.getTwsSettings().getMainGraph();

    if (graph != null)
    {
      TimeFrame time = chart.getTwsSettings().getMainGraph().getTimeFrame();
      timePeriodSelector.setTimeFrame(time);
      howToShowCombo.setEnabled(!time.isFixed());
      updateStatusPane();
    }
  } // end refreshHowToShow()

  /**
   * Shows CX text when the provider's main-position graph has a previous frame and DX text when it
   * has only a next one. Otherwise the pane is hidden, as it is for graphs not in main position.
   */
  private void updateStatusPane()
  {
    TimeFrame time = settingsProvider.getGraphSettings().getTimeFrame();
    boolean hasWestDate = PositionType2.MAIN.equals(settingsProvider.getGraphSettings().getPositionType());
    TimeFrame date;

    if(hasWestDate)
    {
      date = time.getPrevious();
      hasWestDate = false;

      if(date != null)
      {
        statusPane.setText(HtmlSupport.toHtml(
            TagLabels.CX.getText()));
        hasWestDate = true;
      }
      else
      {
        date = time.getNext();

        if(date != null)
        {
          statusPane.setText(HtmlSupport.toHtml(
              TagLabels.DX.getText()));
          hasWestDate = true;
        }
      }
    }

    statusPane.setVisible(hasWestDate);
  }

  /**
   * A zero minimum width lets an enclosing layout shrink the bar narrower than its controls.
   */
  @Override
  public Dimension getMinimumSize()
  {
    Dimension d = super.getMinimumSize();
    d.width = 0;
    return d;
  }

  /**
   * Called by the show mode model. Sequence: a CUSTOM period selection is first replaced by the
   * chart's actual period. When a refresh is needed, either the period is handed off or the show
   * mode is reapplied and the chart refreshed. Otherwise, only a changed show mode leads to a new
   * bar size.
   */
  public void onSettingsUpdated(final ShowMode settingsKey)
  {
    if(timePeriodSelector.getSelectedPeriod() == TimePeriod.CUSTOM)
    {
      timePeriodCombo.setSelection(settingsListener.getChartSettings().getTimePeriod());
    }

    if(needsRefresh())
    {
      // Returns during reloads so that model updates are not echoed back to the chart.
      if (!initialized)
      {
        return;
      }

      // A period change is left entirely to the period handler, so the show mode is not applied in
      // this call.
      if(isPeriodDifferent())
      {
        chart.getChartComponent().getPeriodHandler().setTimePeriod(timePeriodSelector.getSelectedPeriod());
        return;
      }

      TwsGraphSettings config = settingsProvider.getGraphSettings();

      // A switch between relative and absolute mode while comparing re-keys the index graph with
      // the matching value mode.
      if (isSettingChanged())
      {
        if (settingsListener.getChartSettings().hasComparison())
        {
          if (config.getInstrument().getType().matches(PositionType2.INDEX))
          {
            // The key is taken before the value mode changes, so the remove finds the entry stored
            // under the old state.
            GraphKey key = new GraphKey(config);

            config.setValueMode(howToShowSelector.getSelectedMode().isRelative() ? ValueMode.RELATIVE : ValueMode.ABSOLUTE);
            settingsListener.getChartSettings().getGraphs().remove(key);
            settingsListener.getChartSettings().getGraphs().put(config.getKey(), config);
          }
        }

        howToShowSelector.applySelection();
        IndexCompareControl.refreshControl(indexCompareControl);
      }
      else
      {
        howToShowSelector.applySelection();
        IndexCompareControl.refreshControl(indexCompareControl);
      }

      chart.getChartComponent().refresh();
      return;
    }
    else
    {
      if(!isHowToShowDifferent())
      {
        return;
      }
    }

    // This point is reached only on a date-based chart whose show mode changed without flipping
    // between relative and absolute.
    if (!initialized)
    {
      return;
    }

    // Example: a mode of 60000 ms gives 60 bar seconds.
    chart.getChartComponent().getBarHandler().setBarSeconds(howToShowSelector.getSelectedMode().getMillis() / 1000);
  } // end onSettingsUpdated()

  private void refreshIndexPane()
  {
    // The popup opens only while the compare-to-index link is enabled.
    if (!compareToIndexPane.isEnabled())
    {
      return;
    }
    CompareToIndexPopup.show(compareToIndexPane, chart);
  } // end refreshIndexPane()

  /**
   * Clears initialized for the duration of the reload and sets it again at the end, so callbacks
   * during the reload are ignored. The account row follows the plotter's trading-info flag.
   */
  public void updatePanelVisibility()
  {
    initialized = false;

    timePeriodSelector.reload();
    howToShowSelector.reload();
    IndexCompareControl.resetControl(indexCompareControl);

    refreshHowToShow();

    if(accountPanel != null)
    {
      boolean visible = chart.getPlotter().isTradingInfoShown();

      accountPanel.setVisible(visible);

      if(accountSelector != null)
      {
        accountSelector.setVisible(visible);
      }

      southPanel.setVisible(accountPanel.isVisible() ? true : false);
    }
    else
    {
      southPanel.setVisible(false);
    }
    initialized = true;
  } // end updatePanelVisibility()

  private boolean isPeriodDifferent()
  {
    return !settingsListener.getChartSettings().getTimePeriod().equals(
        timePeriodSelector.getSelectedPeriod());
  }

  private boolean isHowToShowDifferent()
  {
     return settingsProvider.getGraphSettings().getShowMode() !=
          howToShowSelector.getSelectedMode();
  }

  /**
   * Do the setting changes affect the chart
   */
  private boolean needsRefresh()
  {
    // A period change always needs a refresh. A show mode change needs one on non-date-based
    // charts, or when it flips between relative and absolute.
    boolean isDate = settingsListener.getChartSettings().isDateBased();

    return isPeriodDifferent() || (isHowToShowDifferent() &&
        (!isDate || isSettingChanged()));
  }

  private boolean isSettingChanged()
  {
    ShowMode setting = howToShowSelector.getSelectedMode();
    // A null selection counts as no change.
    return setting == null ? false : setting.isRelative() != settingsProvider.getGraphSettings().getShowMode().isRelative();
  }

  private static TradingClient getClient()
  {
    return TradingClient.getInstance();
  }

  /**
   * These static accessors give the listener classes in this package access to private fields and
   * methods.
   */
  static ChartHost getChart(ChartSettingsToolbar toolbar)
  {
    return toolbar.chart;
  }

  static void refreshIndexPaneFor(ChartSettingsToolbar toolbar)
  {
    toolbar.refreshIndexPane();
  }

  static JTextPane getCompareToIndexPane(ChartSettingsToolbar toolbar)
  {
    return toolbar.compareToIndexPane;
  }

  static boolean applyTimePeriodFor(ChartSettingsToolbar toolbar)
  {
    return toolbar.applyTimePeriod();
  }

  static ChartSettingsProvider getSettingsListener(ChartSettingsToolbar toolbar)
  {
    return toolbar.settingsListener;
  }

} // end ChartSettingsToolbar class
