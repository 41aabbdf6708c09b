/*
 * Holds the state and layout shared by the chart settings dialogs and drives their build and OK /
 * Cancel flow. display calls buildContent once, which lays out the title, the settings panel from
 * createTabs, the window options and the buttons; it then packs and shows the modal dialog. OK
 * runs saveWindowOptions, applyToWindow and setChartVisible in that order and closes the dialog
 * when onOk returns true. Cancel runs resetState and always closes. The window steps and
 * resetState do nothing here and only act where a subclass overrides them.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import com.ib.chart.gui.ChartPanel;
import com.ib.chart.gui.ChartWindowView;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import chart.settings.ChartWindowConfig;
import jclient.TradingClient;
import solleza.ChartModel;
import solleza.SettingsModel;
import solleza.settings.DisplayOption;
import solleza.settings.DisplayOptions;

/**
 * Base of the chart settings dialogs: a title, the settings panels of a chart, window options
 * and OK / Cancel. OK applies the edited settings to the chart window.
 */
public abstract class BaseSettingsDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/** Switches code onto old paths; keeps its plain default. */
	public static boolean compatMode;

	public static final String COLOR_BARS = "Color bars";
	public static final String BLACK_AND_WHITE_BARS = "Black and white bars";
	public static final String[] BAR_TYPES = { COLOR_BARS, BLACK_AND_WHITE_BARS };

	/** Title line of the dialog. */
	public static class TitlePanel extends JPanel {
		private static final long serialVersionUID = 1L;
		private final JLabel label = new JLabel();

		TitlePanel() {
			super(new FlowLayout(FlowLayout.LEFT));
			add(label);
		}

		public void setTitle(String title) {
			label.setText(title);
		}
	}

	private final TradingClient client;
	private final boolean newChart;
	private final TwsChartSettings chartSettings;
	private final boolean showNext;
	private final ChartWindowView view;
	private final boolean threeDimension;
	private final TitlePanel titlePanel = new TitlePanel();
	private final JPanel settingsPanel = new JPanel();
	private final JPanel optionsPanel = new JPanel();
	private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final ClientSettingsSource settingsSource;
	private GraphKey graphKey;
	private boolean newWindow;
	private boolean addingSubchart;
	private boolean built;
	private boolean autoApply;

	protected BaseSettingsDialog(JFrame parent, TradingClient client, boolean isNew, TwsChartSettings applied, boolean showNext, ChartWindowView view,
			boolean threeDimension) {
		// The third argument makes the dialog modal, so display blocks until OK or Cancel hides
		// it.
		super(parent, "Chart Settings", true);
		this.client = client;
		this.newChart = isNew;
		this.chartSettings = applied;
		this.showNext = showNext;
		this.view = view;
		this.threeDimension = threeDimension;
		// The settings source is built from the same settings object the dialog edits and OK
		// applies.
		this.settingsSource = new ClientSettingsSource(applied);
		// Page-axis layouts stack the added settings panels and window options from top to bottom.
		settingsPanel.setLayout(new BoxLayout(settingsPanel, BoxLayout.PAGE_AXIS));
		optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.PAGE_AXIS));
	}

	// ---- static helpers used by the panels

	public static Border createTitledBorder(String key) {
		// Underscores in the key become spaces, so "Bar_Type" shows as "Bar Type". The title sits
		// at the leading end of the top edge of an etched border.
		return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), key.replace('_', ' '), TitledBorder.LEADING, TitledBorder.TOP);
	}

	public static ClientSettingsSource getClient(BaseSettingsDialog dialog) {
		return dialog.settingsSource;
	}

	public static GraphKey getSelectedKey(BaseSettingsDialog dialog) {
		return dialog.graphKey;
	}

	public static TwsGraphSettings getGraphSettings(BaseSettingsDialog dialog) {
		return dialog.getGraphSettings();
	}

	/** True when the dialog edits the main graph (whose template is the client's). */
	public static boolean usesClientTemplate(BaseSettingsDialog dialog) {
		TwsGraphSettings g = dialog.getGraphSettings();
		// A dialog without settings counts as editing the main graph.
		return g == null || g.isMainGraph();
	}

	// ---- state

	public TradingClient getTradingClient() {
		return client;
	}

	public TwsChartSettings getChartSettings() {
		return chartSettings;
	}

	/** The settings OK applies. */
	public TwsChartSettings getAppliedSettings() {
		// Returns the same object as getChartSettings, so edits made through either one are what
		// OK applies.
		return chartSettings;
	}

	public boolean isNewChart() {
		return newChart;
	}

	public boolean isShowNext() {
		return showNext;
	}

	public boolean isThreeDimension() {
		return threeDimension;
	}

	/** A chart with more than one graph. */
	public boolean isCompositeChart() {
		// Null settings or a single graph both give false.
		return chartSettings != null && chartSettings.getGraphs().size() > 1;
	}

	public boolean isAddingSubchart() {
		return addingSubchart;
	}

	public void setAddingSubchart(boolean addingSubchart) {
		this.addingSubchart = addingSubchart;
	}

	public boolean isNewWindow() {
		return newWindow;
	}

	protected void setNewWindow(boolean newWindow) {
		this.newWindow = newWindow;
	}

	public void setGraphKey(GraphKey graphKey) {
		this.graphKey = graphKey;
	}

	/** Edits the graph with this key. */
	protected void selectGraph(GraphKey key) {
		setGraphKey(key);
	}

	/** The edited graph: the one selected, else the main graph. */
	public TwsGraphSettings getGraphSettings() {
		if (chartSettings == null) {
			return null;
		}
		// With no key, or a key the graph map lacks, the main graph is returned instead.
		TwsGraphSettings g = graphKey == null ? null : chartSettings.getGraphs().get(graphKey);
		return g != null ? g : chartSettings.getMainGraph();
	}

	protected TwsChartSettings getChartContext() {
		return chartSettings;
	}

	protected DisplayOption[] getDisplayOptions() {
		return new DisplayOption[] { DisplayOptions.ORDER_MARKERS, DisplayOptions.TRADE_MARKERS, DisplayOptions.ALERT_MARKERS };
	}

	protected ChartWindowView getView() {
		return view;
	}

	protected ChartPanel getChartPanel() {
		return null;
	}

	protected ChartModel getChartModel() {
		return null;
	}

	protected SettingsModel getDefaultSettings() {
		return new SettingsModel(chartSettings);
	}

	protected Window getOwnerWindow() {
		return getOwner();
	}

	protected abstract ChartWindowConfig getWindowConfig();

	/** Border around the settings panel; none by default. */
	public Border getBorder() {
		return null;
	}

	// ---- parts

	public TitlePanel getTitlePanel() {
		return titlePanel;
	}

	public JPanel getSettingsPanel() {
		return settingsPanel;
	}

	public JPanel getOptionsPanel() {
		return optionsPanel;
	}

	protected JComponent getFocusComponent() {
		// Once setupButtons has run, this is the OK button, the first one added; before that, the
		// root pane takes focus.
		return buttonPanel.getComponentCount() > 0 ? (JComponent) buttonPanel.getComponent(0) : getRootPane();
	}

	/** Adds the chart's settings panels to the settings panel. */
	protected void addSettingsPanels() {
		// The flag passed is true for an existing chart and false for a new one.
		settingsPanel.add(new ChartOptionsPanel(this, !isNewChart()));
	}

	/**
	 * Hook for window options. It is empty here, so the options panel stays empty unless a
	 * subclass fills it.
	 */
	protected void addWindowOptions() {
	}

	protected void saveWindowOptions() {
	}

	protected void applyToWindow() {
	}

	protected void setChartVisible(boolean visible) {
	}

	protected Window getChartFrame() {
		return null;
	}

	protected void createTabs() {
		addSettingsPanels();
		addPanel(settingsPanel);
	}

	public void addPanel(JComponent component) {
		getContentPane().add(component, BorderLayout.CENTER);
	}

	protected void setupButtons() {
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog closes only when onOk returns true, so an override can keep it open
				// by returning false.
				if (onOk()) {
					showDialog(false);
				}
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel always closes, after onCancel has run.
				onCancel();
				showDialog(false);
			}
		});
		buttonPanel.add(ok);
		buttonPanel.add(cancel);
		// Pressing Enter in the dialog triggers OK.
		getRootPane().setDefaultButton(ok);
	}

	protected void setupListeners() {
	}

	protected void setAutoApply(boolean autoApply) {
		this.autoApply = autoApply;
	}

	protected boolean isAutoApply() {
		return autoApply;
	}

	protected void resetState() {
	}

	/** Builds the dialog's content once. */
	protected void buildContent() {
		// The flag keeps a second display from adding the title, panels and buttons again.
		if (built) {
			return;
		}
		built = true;
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(titlePanel, BorderLayout.NORTH);
		createTabs();
		addWindowOptions();
		JPanel south = new JPanel(new BorderLayout());
		south.add(optionsPanel, BorderLayout.CENTER);
		south.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(south, BorderLayout.SOUTH);
		// The buttons are created after the south panel is placed, and they still appear there
		// because buttonPanel is already inside it.
		setupButtons();
		setupListeners();
		if (chartSettings != null) {
			// Without chart settings the title stays empty.
			titlePanel.setTitle(chartSettings.getDescription());
		}
	}

	/** Builds and shows the dialog. */
	public void display() {
		buildContent();
		// Packing after buildContent sizes the dialog to the content just added.
		pack();
		setLocationRelativeTo(getOwner());
		// Because the dialog is modal, this call returns only after the dialog is hidden again.
		showDialog(true);
	}

	public void showDialog(boolean visible) {
		setVisible(visible);
	}

	/** Applies the settings to the chart window and shows it. */
	public boolean onOk() {
		// Window options are saved before the settings go to the window, and the window is made
		// visible last.
		saveWindowOptions();
		applyToWindow();
		setChartVisible(true);
		// Nothing here can refuse, so OK always closes the base dialog.
		return true;
	}

	public void onCancel() {
		resetState();
	}
}
