package com.ib.chart.settings.gui;

import feature.ui.CollapsiblePanel;

import solleza.settings.ChartStyle;
import solleza.settings.DataType;
import solleza.settings.DataTypes;
import solleza.settings.TimePeriod;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import jclient.OrderContext;
import jclient.TradingClient;
import jclient.id.AlertWindows;

import chart.settings.BarCountField;
import chart.settings.ChartSettingsConsumer;
import chart.settings.ChartWindowConfig;

import ji18n.Language;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.VolumeHeight;

import jutils.BaseDialog;
import jutils.Log;
import jutils.MessageBox;

import trader.common.ComponentFactory;
import trader.common.tag.OkButton;
import trader.common.tag.TagCheckBox;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;
import trader.order.entry.GridPanel;

/** Dialog for creating multiple charts. */

@SuppressWarnings("serial")
public class MultipleChartsDialog extends BaseDialog {
	/** Consumer of the settings obtained after each OK. */
	private final ChartSettingsConsumer settingsConsumer;

	/** Controls for each of the contracts. */
	private final List periodRows = new ArrayList();

	/** Maximum number of charts which can be visible. Used for omitted contracts message. */
	private final int visibleLimit;

	/** Number of omitted contracts. Used in for omitted contracts message. */
	private final int omittedCount;

	/** Copies the first selection to all of the other contracts. */
	private final OkButton applyToAllButton = new OkButton("Apply_to_all_contracts");

	/** General display settings. */
	private final BarCountField barsField = new BarCountField();
	private final JComboBox barTypeCombo = new JComboBox(BaseSettingsDialog.BAR_TYPES);
	private final JComboBox volumeHeightCombo = new JComboBox(VolumeHeight.all());
	private final JCheckBox volumeCheck = new TagCheckBox("Show_volume");
	private final JCheckBox pnlCheck = new TagCheckBox("Show_daily_PnL");
	private final JCheckBox keepUpToDateCheck = new TagCheckBox("Keep_Chart_Up_to_Date");
	private final JCheckBox updateLineCheck = new JCheckBox(Log.format(Language.get("Update_line_graph"),
		new String[] { Long.toString(1L) } ));
	private final JCheckBox ignoreSettingsCheck = new TagCheckBox(TagLabels.APPLY_TO_SUPPORTED_CONTRACTS);
	private final JCheckBox userTimeZoneCheck = new TagCheckBox("Force_user_time_zone");
	private final IgnoredIntervalPanel ignoredIntervalField = new IgnoredIntervalPanel("Set_ignored_daily_time_interval");

	/** Listener for changes of the collapsible panels. */
	private final ChangeListener changeListener = new DialogPackListener(this);

	/** Constructor. */
	public MultipleChartsDialog(final JFrame owner, final int visibleLimit0,
		final ChartSettingsConsumer consumer, final OrderContext[] allContracts) {

		super(owner, false);

		settingsConsumer = consumer;
		visibleLimit = visibleLimit0;

		// Add all the rows for each included contract.
		int available = 0;
		// Rows follow contract order and stop once visibleLimit rows exist. A limit of zero or
		// less never matches, so every contract keeps a row.
		for (final OrderContext ctx : allContracts) {
			periodRows.add(new ContractPeriodRow(ctx));
			available++;
			if (available == visibleLimit) {
				break;
			}
		}
		// For example, 12 contracts with a limit of 10 give 10 rows and an omittedCount of 2.
		omittedCount = allContracts.length - available;

		// Main panel.
		final JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));

		// Contract specific settings at top.
		buildContractPanel(mainPanel);

		// Common settings at bottom.
		buildCommonPanel(mainPanel);

		// Add the OK and Cancel buttons at bottom.
		layoutWithButtons(mainPanel);

		// Packing first gives the dialog its final size before it is centred and made visible.
		pack();

		Log.center(this);
		setTitle(Language.get("Create_Multiple_Charts"));
		setVisible(true);
	}

	/** Build the common settings part. */
	private void buildCommonPanel(final JPanel mainPanel) {
		// Put the common settings in their own panel with a border.
		final JPanel commonPanel = new JPanel();
		commonPanel.setLayout(new BoxLayout(commonPanel, BoxLayout.PAGE_AXIS));
		commonPanel.setBorder(BaseSettingsDialog.createTitledBorder("Common_parameters"));
		commonPanel.add(ComponentFactory.leftAligned(new TagLabel("Common_parameters_tip")));
		commonPanel.add(ComponentFactory.verticalGap());

		// Bar parameters, volume and others.
		buildBarPanel(commonPanel);
		commonPanel.add(ComponentFactory.verticalGap());

		buildVolumePanel(commonPanel);
		commonPanel.add(ComponentFactory.verticalGap());

		buildUpdatePanel(commonPanel);

		// Add to the main panel.
		mainPanel.add(commonPanel);
	}

	/** Bar type and bar size/duration/candle width. */
	private void buildBarPanel(final JPanel commonPanel) {
		// Bar type group.
		final JPanel barOuterPanel = new GridPanel(1);
		final GridPanel barTypePanel = new GridPanel(2);
		addBarType(barTypePanel);
		addVolumePlot(barTypePanel);
		barOuterPanel.add(barTypePanel);

		// Bar settings group.
		addBarSettings(barOuterPanel);

		// Border panel for the bar type group.
		final CollapsiblePanel barPanel = new CollapsiblePanel(TagLabels.BAR_SETTINGS, true, barOuterPanel);
		barPanel.addExpansionListener(changeListener);
		commonPanel.add(barPanel);
	}

	/** Volume bar type and height. */
	private void buildVolumePanel(final JPanel commonPanel) {
		// Volume panel.
		final JPanel volumePanel = new JPanel(new GridLayout(0, 2, 2, 2));
		// Every common control starts from the current window config, not from any one contract.
		volumeCheck.setSelected(currentWindowConfig().isShowVolume());
		volumePanel.add(volumeCheck);

		volumePanel.add(pnlCheck);

		// Border panel for the volume bar group.
		final CollapsiblePanel volumeBorderPanel = new CollapsiblePanel(TagLabels.VOLUME_SETTINGS, true, volumePanel);
		volumeBorderPanel.addExpansionListener(changeListener);
		commonPanel.add(volumeBorderPanel);
	}

	/** Update and other such options. */
	private void buildUpdatePanel(final JPanel commonPanel) {
		final JPanel outerPanel = new GridPanel(1);

		// Keep up-to-date.
		keepUpToDateCheck.setSelected(currentWindowConfig().isKeepUpToDate());
		outerPanel.add(keepUpToDateCheck);

		// Update from line/price.
		updateLineCheck.setSelected(currentWindowConfig().isUpdateFromLine());
		outerPanel.add(updateLineCheck);

		// Apply settings to supported contracts.
		final boolean ignoreUnsupported = currentWindowConfig().isIgnoreUnsupported();
		ignoreSettingsCheck.setSelected(ignoreUnsupported);
		outerPanel.add(ignoreSettingsCheck);

		// User time zone.
		userTimeZoneCheck.setSelected(currentWindowConfig().isForceUserTimeZone());
		outerPanel.add(userTimeZoneCheck);

		// Ignored interval.
		outerPanel.add(ignoredIntervalField);

		final CollapsiblePanel updatePanel = new CollapsiblePanel(TagLabels.UPDATE_SETTINGS, true, outerPanel);
		updatePanel.addExpansionListener(changeListener);
		commonPanel.add(updatePanel);
	}

	/** Bar type combo box. */
	private void addBarType(final GridPanel panel) {
		final boolean shouldBlackAndWhite = currentWindowConfig().isBlackAndWhite();
		barTypeCombo.setSelectedItem(shouldBlackAndWhite ? BaseSettingsDialog.BLACK_AND_WHITE_BARS : BaseSettingsDialog.COLOR_BARS);
		final TagLabel barTypeLabel = new TagLabel("Bar_type");
		panel.addPair(barTypeLabel, barTypeCombo);
	}

	/** Check for showing volume and add the volume plot height combo box. */
	private void addVolumePlot(final GridPanel panel) {
		// Volume bar height.
		final int volumeHeight = currentWindowConfig().getVolumeHeight();
		// The stored height is mapped to the matching combo entry.
		volumeHeightCombo.setSelectedItem(VolumeHeight.forHeight(volumeHeight));
		final TagLabel volumeHeightLabel = new TagLabel("Volume_plot_height");
		panel.addPair(volumeHeightLabel, volumeHeightCombo);

		// Enabler.
		final boolean enabled = currentWindowConfig().isShowVolume();
		// The label and combo start enabled only when the config shows volume. The listener added
		// next makes them follow volumeCheck.
		volumeHeightLabel.setEnabled(enabled);
		volumeHeightCombo.setEnabled(enabled);
		volumeCheck.addActionListener(new VolumeEnabler(this, volumeHeightLabel));
	}

	/** A field for either bar size, bar duration or candle width. */
	private void addBarSettings(final JPanel panel) {
		barsField.setUsed(currentWindowConfig().isBarCountUsed());
		barsField.setCount(currentWindowConfig().getBarCount());
		panel.add(ComponentFactory.flowPanel(barsField, "West"));
	}

	/** Create the contract parameters entry panel. */
	private void buildContractPanel(final JPanel mainPanel) {
		final JPanel outerPanel = new JPanel(new BorderLayout());
		outerPanel.setBorder(BaseSettingsDialog.createTitledBorder("Contract_specific_parameters"));

		// Four columns, matching the four header labels and the four controls in each row.
		final GridPanel innerPanel = new GridPanel(4);

		// Header.
		innerPanel.addRow(new Component[] {
			new JLabel(),
			new TagLabel("Time_Period"),
			new TagLabel("What_To_Show"),
			new TagLabel("How_To_Show")
			});

		// Controls for each period row.
		for (final Iterator iter = periodRows.iterator(); iter.hasNext(); ) {
			final ContractPeriodRow select = (ContractPeriodRow)iter.next();
			innerPanel.addRow(new Component[] {
				select.getContractLabel(),
				select.getPeriodCombo(),
				select.getWhatToShowCombo(),
				select.getHowToShowCombo()
				});
		}
		outerPanel.add(innerPanel, BorderLayout.CENTER);

		// Last row has apply to all.
		final JPanel southPane = ComponentFactory.createBoxPanel(3);
		southPane.setAlignmentX(Component.LEFT_ALIGNMENT);
		southPane.add(ComponentFactory.verticalGap());
		// The notice appears only when contracts were dropped. It names the limit and the omitted
		// count.
		if (omittedCount > 0) {
			southPane.add(ComponentFactory.leftAligned(new JLabel(Language.format("Omitted_n_contracts",
				new String[] {
					Integer.toString(visibleLimit),
					Integer.toString(omittedCount),	}))));
			southPane.add(ComponentFactory.verticalGap());
		}
		applyToAllButton.setToolTipText(Language.get("Apply_to_all_contracts_tooltip"));
		applyToAllButton.addActionListener(new ApplyToAllListener(this));
		southPane.add(ComponentFactory.leftAligned(applyToAllButton));
		outerPanel.add(southPane, BorderLayout.SOUTH);

		// Add to the main panel.
		mainPanel.add(outerPanel);
	}

	/** Copy the selection of the first contract to all of the other contracts. */
	private void copyFirstSelectionToAll() {
		// With no rows there is nothing to copy.
		final Iterator iter = periodRows.iterator();
		if (!iter.hasNext()) {
			return;
		}
		final ContractPeriodRow first = (ContractPeriodRow)iter.next();
		final TimePeriod period = first.getTimePeriod();
		final DataType unit = first.getWhatToShow();
		final ChartStyle style = first.getHowToShow();
		while (iter.hasNext()) {
			final ContractPeriodRow select = (ContractPeriodRow)iter.next();
			// Only select values which the row supports.
			if (select.getWhatToShowCombo().containsItem(unit)) {
				select.getWhatToShowCombo().setSelectedItem(unit);
			}
			// The period is set on every row without a containment check, unlike the other two
			// combos.
			select.getPeriodCombo().setSelectedItem(period);
			if (select.getHowToShowCombo().containsItem(style)) {
				select.getHowToShowCombo().setSelectedItem(style);
			}
		}
	}

	// Overriden methods.
	public boolean onOk() {
		// Size or time period duration in a number, set for all contracts, if selected.
		boolean valid = barsField.isUsed();
		final int number = barsField.getCount();
		// The count is checked only when the field is in use. An invalid count is reset to the
		// config value, and the dialog stays open before anything else is checked.
		if (valid && (!BarCountField.isValidCount(number))) {
			barsField.setCount(currentWindowConfig().getBarCount());
			Log.showError(this, Language.get("Invalid_number_of_bars"));
			return false;
		}

		// Scratch settings whose only role is to carry the ignored from/to times parsed from the
		// interval field.
		final TwsGraphSettings replaySettings = new TwsGraphSettings();

		// Daily time interval to ignore.
		final boolean useIgnoredHours = ignoredIntervalField.isIntervalEnabled();
		if (useIgnoredHours && (!ignoredIntervalField.applyTo(replaySettings))) {
			MessageBox.show(this, TagLabels.INVALID_IGNORED_INTERVAL);
			return false;
		}

		// Check if any of the rows has invalid data.
		boolean ok = true;
		// The first invalid row stops the OK. No settings reach the consumer unless every row
		// passes.
		for (final Iterator iter = periodRows.iterator(); iter.hasNext(); ) {
			final ContractPeriodRow select = (ContractPeriodRow)iter.next();
			ok = select.isValid();
			if (ok) {
				continue;
			}
			Log.showError(this, Language.get("Invalid_time_period"));
			return false;
		}

		// Get the general default settings for all windows.
		final boolean shouldKeepUpToDate = keepUpToDateCheck.isSelected();
		final boolean shouldUpdateFromLine = updateLineCheck.isSelected();
		final boolean shouldIgnoreUnsupported = ignoreSettingsCheck.isSelected();
		final boolean shouldUseUserTimeZone = userTimeZoneCheck.isSelected();
		final boolean shouldShowPnl = pnlCheck.isSelected();

		final boolean shouldShowVolumePlot = volumeCheck.isSelected();
		// This is an identity comparison, so the combo must hold the BaseSettingsDialog constants
		// themselves.
		final boolean shouldBlackAndWhite = barTypeCombo.getSelectedItem() == BaseSettingsDialog.BLACK_AND_WHITE_BARS;
		final int volumeHeight = ((VolumeHeight)volumeHeightCombo.getSelectedItem()).getHeight();

		// Make a list of settings for each contract.
		final List settingsList = new LinkedList();
		for (final Iterator iter = periodRows.iterator(); iter.hasNext(); ) {
			final ContractPeriodRow select = (ContractPeriodRow)iter.next();

			// Each row gets its own fresh settings and main graph, so no row's changes leak into
			// another.
			final TwsChartSettings chartSettings = ChartSettingsFactory.create();
			final TwsGraphSettings newGraphSettings = chartSettings.getMainGraph();

			final TimePeriod period = select.getTimePeriod();
			final DataType unit = select.getWhatToShow();
			final ChartStyle style = select.getHowToShow();

			// Period data.
			chartSettings.setTimePeriod(period);
			chartSettings.setKeepUpToDate(shouldKeepUpToDate);
			chartSettings.setUpdateFromLine(shouldUpdateFromLine);
			// Apply only supported contracts?
			boolean applyToContract = true;
			if (shouldIgnoreUnsupported) {
				applyToContract = !isUnsupportedContract(select.getContext());
			}
			chartSettings.setApplyToContract(applyToContract);
			chartSettings.setUseUserTimeZone(shouldUseUserTimeZone);

			chartSettings.setUseBarCount(valid);
			if (valid) {
				chartSettings.setBarCount(number);
			}
			// 86400000 ms is 24 * 60 * 60 * 1000, one day. PnL is shown only for periods of one
			// day or less, and only for data that has volume.
			chartSettings.setShowPnl(shouldShowPnl &&
				(period.getDurationMillis() <= 86400000L) &&
				unit.hasVolume());

			chartSettings.setDescription(TwsChartSettings.describe(select.getContext(), unit));

			// Remove the graph under its old key, then add it again under the key of the new contract.
			chartSettings.getGraphs().remove(newGraphSettings.getKey());
			newGraphSettings.setContext(select.getContext());
			newGraphSettings.setWhatToShow(unit);
			newGraphSettings.setStyle(style);

			newGraphSettings.setIgnoreInterval(useIgnoredHours);
			// The from/to times are copied even when the interval is off. In that case they are
			// the defaults of an untouched TwsGraphSettings, and setIgnoreInterval decides whether
			// they apply.
			newGraphSettings.setIgnoredFrom(
				replaySettings.getIgnoredFrom());
			newGraphSettings.setIgnoredTo(
				replaySettings.getIgnoredTo());

			newGraphSettings.setBlackAndWhite(shouldBlackAndWhite);
			// Volume shows only when it is both checked and supported by the chosen data type.
			newGraphSettings.setShowVolume(shouldShowVolumePlot && unit.hasVolume());

			// The plot height is written only for charts that will actually show volume.
			if (newGraphSettings.isShowVolume()) {
				chartSettings.setPlotHeight("Volume", volumeHeight);
			}
			// Put back only after the context and other fields are set, under the key the graph
			// reports now.
			chartSettings.getGraphs().put(newGraphSettings.getKey(), newGraphSettings);

			// Set up the alert windows when highlights are on.
			if (chartSettings.hasHighlights()) {
				// The same one-element array is passed as both type lists.
				final DataType[] types = { DataTypes.ALERT_DATA_TYPE };
				AlertWindows.setup(chartSettings, newGraphSettings, types, types);
			}
			settingsList.add(chartSettings);
		}

		// Give the list of charts to be created/replaced back to the caller.
		settingsConsumer.accept(settingsList);

		// The consumer has by now received one settings object per row, in row order.
		return true;
	}

	/** Returns true for a missing contract or for a bag or option contract. */
	private static boolean isUnsupportedContract(final OrderContext ctx) {
		return (ctx == null) ?
			true :
				ctx.getContract().isBag() ||
				ctx.getContract().isOption();
	}

	// Access.
	private static TradingClient getClient() {
		return TradingClient.getInstance();
	}

	/**
	 * Read fresh from the client singleton on every call, with no caching.
	 */
	private static ChartWindowConfig currentWindowConfig() {
		return getClient().getSettings().getChartSection().getWindowConfig();
	}

	/**
	 * Package-level access to private controls for helper classes in this package.
	 */
	static JCheckBox getVolumeCheck(final MultipleChartsDialog dialog) {
		return dialog.volumeCheck;
	}

	static JComboBox getVolumeHeightCombo(final MultipleChartsDialog dialog) {
		return dialog.volumeHeightCombo;
	}

	static void applyToAll(final MultipleChartsDialog dialog) {
		dialog.copyFirstSelectionToAll();
	}

	static ChartWindowConfig windowConfig() {
		return currentWindowConfig();
	}
}
