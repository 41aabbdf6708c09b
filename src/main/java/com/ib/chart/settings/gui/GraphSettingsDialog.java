/*
 * Runs a dialog that adds or edits one graph in a chart's settings. The constructor builds the
 * form from the graph's stored settings, or from a fresh instance seeded from the chart's default
 * graph. The user types an underlying, which starts a contract lookup; setContract then fills the
 * exchange, description and name and narrows the what-to-show choices. On OK, onOk writes the
 * graph back into the chart settings map under a key made from its name and what-to-show, then
 * updates the chart. The flags contractReset and underlyingPending, together with underlyingText,
 * record whether the typed underlying has been resolved. onOk saves only when the field still
 * matches underlyingText; otherwise it starts a new lookup and keeps the dialog open.
 */
package com.ib.chart.settings.gui;

import java.awt.Insets;
import java.awt.Window;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import com.ib.chart.gui.ChartPanel;

import feature.messages.MessageConfig;

import solleza.GraphNames;
import solleza.settings.BarStyle;
import solleza.settings.WhatToShow;
import solleza.settings.WhatToShowOptions;

import jclient.ChartView;
import jclient.ContractLookup;
import jclient.LookupSource;
import jclient.OrderContext;
import jclient.TradingClient;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.PositionType2;

import jhmds.ContractLookupCallback;
import jhmds.ContractReceiver;

import ji18n.Language;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.ComboBoxDecorator;
import obtator.veldaren.plaf.VerticalLayout;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;
import jutils.Log;
import jutils.OkCancelDialog;
import jutils.Warnings;

import trader.common.ComponentFactory;
import trader.common.DisplayException;
import trader.common.document.TextInputField;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagLabels;
import trader.common.tag.TagRadioButton;

import trader.order.entry.FormPanel;

public class GraphSettingsDialog extends OkCancelDialog implements ContractReceiver {
    /**
     * Border with no title, applied to formPanel each time rebuildLayout runs.
     */
    final TitledBorder titledBorder =
        BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null);
    /**
     * Contract taken from the chart settings' context; updateForcedYAxis compares its price
     * inversion with the graph's contract, and a null value turns that check off.
     */
    private final OrderContext contextContract;
    private TradingClient tradingClient;
    /**
     * Chooses the dialog title, whether the hide-message row is shown, and whether showOrSave may
     * save without showing the dialog.
     */
    private boolean addingNew = true;
    private boolean editable = false;
    private TwsChartSettings twsChartSettings;
    private TwsGraphSettings graphSettings;
    /**
     * Shown only when adding a graph with a known contract; on OK, ticking it turns off the
     * NEW_GRAPH message, so later calls to showOrSave save directly.
     */
    private final JCheckBox hideMsgBox = new TagCheckBox("Hide_Msg"); //$NON-NLS-1$
    /**
     * Last underlying text that was looked up or filled from a contract. It is used as the
     * receiver of equalsIgnoreCase, so it must never be null.
     */
    private String underlyingText = ""; //$NON-NLS-1$
    /**
     * Holds the contract code, which copyToSettings stores through setContractCode.
     */
    private String scaleTypeText;
    private boolean contractReset = false;
    /**
     * True from the start of a lookup until fillFromContract loads its result.
     */
    private boolean underlyingPending = false;
    private String exchangeText;
    /**
     * Snapshot taken before any edit. It is the baseline for change detection in onOk, and the
     * source of the graph ids that removeGraphs deletes.
     */
    private final TwsGraphSettings originalSettings;
    private final String graphName;
    /**
     * Key the edited graph was stored under, or GraphKey.NULL. onOk removes this entry, and puts
     * it back if the new name clashes with another graph.
     */
    private final GraphKey graphKey;
    /**
     * Resolved contract for the graph; null until one is passed in or loaded through setContract.
     */
    private OrderContext contract = null;
    private ChartPanel chartPanel;
    /**
     * Set only by on3dButn; it makes onOk remove the original graphs and return without storing a
     * new entry.
     */
    private boolean is3dRequested = false;
    private JTextField graphNameField;
    private JTextField underlyingField;
    private JLabel graphNameLabel;
    private JLabel underlyingLabel;
    private JLabel exchangeLabel;
    private JLabel descriptionLabel;
    private JLabel descriptionValueLabel;
    private JLabel scaleValueLabel;
    private JLabel whatToShowLabel;
    private final ButtonGroup scaleButtonGroup = new ButtonGroup();
    private final JRadioButton autoScaleButton = new TagRadioButton(TagLabels.AUTO_SCALE);
    private final JRadioButton fixedScaleButton = new TagRadioButton(TagLabels.FIXED_SCALE);
    private final TextInputField fixedScaleField = TextInputField.create(5, false);
    private final ButtonGroup axisButtonGroup = new ButtonGroup();
    private final JRadioButton primaryAxisButton = new TagRadioButton(TagLabels.PRIMARY_AXIS);
    private final JRadioButton dualAxisButton = new TagRadioButton(TagLabels.DUAL_AXIS);
    private ComboBoxDecorator whatToShowBox;
    private JCheckBox showVolumeBox;
    private JCheckBox reverseBox;
    private JPanel formPanel;

    /**
     * @return whether the chart settings are overridden
     */
    public boolean isSettingsOverridden() {
        // Delegates to the chart settings; onOk uses the same flag to decide whether to link the
        // contract to the chart.
        return twsChartSettings.isOverridden();
    }

    /**
     * @return the chartPanel
     */
    public ChartView getChartPanel() {
        return chartPanel;
    }

    public Window getWindow() {
        return this;
    }

    //*********************** static methods
    public static void showDialog(boolean addNew, boolean editable, ChartPanel chartPanel, TwsChartSettings twsChartSettings,
        TradingClient client, GraphKey graphKey, OrderContext contract, GraphDialogListener listener) {
        // The dialog is built as OkCallbackDialog, carrying the listener. showOrSave may save
        // immediately without ever showing it.
        GraphSettingsDialog gd = new OkCallbackDialog(addNew, editable, chartPanel, twsChartSettings, client, graphKey, contract, listener);
        gd.showOrSave();
    }
    //*********************** static methods end

    GraphSettingsDialog(boolean addNew, boolean editable, ChartPanel chartPanel, TwsChartSettings twsChartSettings,
        TradingClient client, GraphKey graphKey, OrderContext contract) {
        super(chartPanel.getContainer().getFrame(), false);
        this.tradingClient = client;
        this.addingNew = addNew;
        this.editable = editable;
        this.twsChartSettings = twsChartSettings;
        contextContract = twsChartSettings.getContextContract(client);
        this.contract = contract;
        this.chartPanel = chartPanel;
        // A null key is replaced by GraphKey.NULL, so the map lookup and getName never receive
        // null.
        GraphKey tmpGraphKey = graphKey == null ? GraphKey.NULL : graphKey;
        this.graphKey = tmpGraphKey;
        graphSettings = this.twsChartSettings.getGraphs().get(tmpGraphKey);
        graphName = tmpGraphKey.getName();
        // No graph is stored under the key. A blank instance is used, and only when adding does it
        // copy what-to-show and the volume flag from the chart's default graph.
        if (graphSettings == null) {
            graphSettings = new TwsGraphSettings(false);
            if (addNew) {
                TwsGraphSettings tmpGS = this.twsChartSettings.getDefaultGraph();
                graphSettings.setWhatToShow(tmpGS.getWhatToShow());
                graphSettings.setShowVolume(tmpGS.isShowVolume());
            }
        }
        // Cloned before any field is edited, so originalSettings stays the unedited baseline that
        // onOk compares against.
        this.originalSettings = (TwsGraphSettings) graphSettings.clone();
        // Editing an existing graph: the stored underlying becomes underlyingText, so pressing OK
        // without changing the text does not start a lookup.
        if (!addNew) {
            contractReset = true;
            underlyingPending = false;
            underlyingText = Log.nullToEmpty(graphSettings.getUnderlying());
        }
        scaleTypeText = graphSettings.getContractCode();
        formPanel = new JPanel();
        graphNameLabel = new JLabel(Language.get("Graph_Name")); //$NON-NLS-1$
        graphNameField = new JTextField();
        graphNameField.setText(tmpGraphKey.getName());
        graphNameField.setEditable(false);
        underlyingLabel = new JLabel(Language.get("Underlying")); //$NON-NLS-1$
        underlyingField = new JTextField();
        underlyingField.setEditable(!this.editable);
        underlyingField.setText(graphSettings.getUnderlying());
        // The final contractReset depends only on whether the stored contract code is non-empty,
        // for both adding and editing. Example: an edited graph with an empty code ends with the
        // flag false.
        contractReset = !Log.isEmpty(graphSettings.getContractCode());
        exchangeText = graphSettings.getExchangeCode();
        underlyingField.addActionListener(new UnderlyingActionListener(this));
        underlyingField.addFocusListener(new UnderlyingFocusListener(this));
        exchangeLabel = new JLabel(Language.get("Exchange1")); //$NON-NLS-1$
        descriptionLabel = new JLabel(Language.get("Description1")); //$NON-NLS-1$
        descriptionValueLabel = new JLabel(graphSettings.getExchangeName());
        scaleValueLabel = new JLabel(graphSettings.getDescription());

        whatToShowLabel = new JLabel(Language.get("What_To_Show")); //$NON-NLS-1$
        // Initial choices come from the stored position type and the chart's options filter;
        // updateWhatToShow replaces them later in the constructor.
        whatToShowBox = new ComboBoxDecorator(WhatToShowOptions.getOptions(graphSettings.getPositionType(), false,
            twsChartSettings.getOptionsFilter(client)).toArray(new WhatToShow[0]));
        WhatToShow selItem = graphSettings.getWhatToShow();
        whatToShowBox.setSelectedItem(selItem);
        showVolumeBox = new JCheckBox(Language.get("Show_volume")); //$NON-NLS-1$
        showVolumeBox.setSelected(graphSettings.isShowVolume());
        // Volume can be ticked only when the stored what-to-show supports it;
        // onWhatToShowBoxSelection re-evaluates this on each selection change.
        showVolumeBox.setEnabled(graphSettings.getWhatToShow().supportsVolume());

        reverseBox = new JCheckBox(TagLabels.REVERSE_SCALE.getText());
        reverseBox.setSelected(!this.twsChartSettings.isNormalOrder());

        //autoscale
        scaleButtonGroup.add(autoScaleButton);
        scaleButtonGroup.add(fixedScaleButton);
        TwsGraphSettings.ScaleType scType = graphSettings.getScaleType();
        // AUTO disables the value field and shows 1.0 in it; FIXED shows the stored value. Any
        // other scale type leaves neither button selected.
        if (scType == TwsGraphSettings.ScaleType.AUTO) {
            autoScaleButton.setSelected(true);
            fixedScaleField.setEnabled(false);
            fixedScaleField.setValue(1.0);
        } else if (scType == TwsGraphSettings.ScaleType.FIXED) {
            fixedScaleButton.setSelected(true);
            fixedScaleField.setText(Double.toString(graphSettings.getScaleValue()));
        }
        // Keeps the fixed-scale field enabled exactly while the fixed button is selected, through
        // fixedScaleChanged.
        fixedScaleButton.addChangeListener(new FixedScaleChangeListener(this));

        axisButtonGroup.add(primaryAxisButton);
        axisButtonGroup.add(dualAxisButton);
        TwsGraphSettings.AxisSelection axisSelection = graphSettings.getAxisSelection();
        if (axisSelection == TwsGraphSettings.AxisSelection.PRIMARY) {
            primaryAxisButton.setSelected(true);
        } else if (axisSelection == TwsGraphSettings.AxisSelection.DUAL) {
            dualAxisButton.setSelected(true);
        }
        // Runs after the axis buttons are set, because updateScaleButtons reads whether the dual
        // button is selected.
        updateScaleButtons();
        dualAxisButton.addChangeListener(new DualAxisChangeListener(this));

        // The hide-message row depends on addingNew and on the contract given to the constructor,
        // so the layout is built with the contract as passed.
        rebuildLayout();

        // toggle volume updates
        whatToShowBox.addActionListener(new WhatToShowActionListener(this));
        if (this.addingNew) {
            setTitle(Language.get("Add_New_Graph")); //$NON-NLS-1$
        } else {
            setTitle(Language.get("Graph_Params")); //$NON-NLS-1$
        }
        // restrict what-to-show choices and volume to the position type
        updateWhatToShow(graphSettings.getPositionType());
        if (contract != null) {
            fillFromContract();
            updateWhatToShow(contract.getPositionType());
        }

        setContent(formPanel);
        // Delete is offered only when editing, and it is disabled for a locked graph.
        if (!addNew) {
            addExtraButton("Delete");
            getExtraButton().setEnabled(!graphSettings.isLocked() && !this.addingNew);
            setExtraButtonText(Language.get("Delete")); //$NON-NLS-1$
        }
        this.pack();
        // completeInit runs after pack, so the dialog is sized once all rows exist.
        completeInit();
    }

    /**
     * ContractReceiver entry point; a contract delivered here fills the form the same way as one
     * passed to the constructor.
     */
    public void setContract(OrderContext contract) {
        loadContract(contract);
    }

    public void onContractCleared() {
    }

    /**
     * Adding with a known contract shows the dialog only while the NEW_GRAPH message is enabled.
     * Otherwise onOk runs at once with the prefilled values; every other case shows the dialog.
     */
    private void showOrSave() {
        if (contract != null && addingNew) {
            if (MessageConfig.NEW_GRAPH.isEnabled()) {
                setVisible(true);
            } else {
                onOk();
            }
        } else {
            setVisible(true);
        }

    }

    /**
     * Enables the volume box when the selected what-to-show supports volume
     */
    private void onWhatToShowBoxSelection() {
        // Items in the box must be WhatToShow instances for this cast to hold.
        setVolumeEnabled(((WhatToShow) whatToShowBox.getSelectedItem()).supportsVolume());
    }

    /**
     * Looks up the contract for the underlying text
     */
    private void updateUnderlying(boolean focusUpdate) {

        // An empty field starts no lookup and leaves the OK button as it is.
        if (Log.isEmpty(underlyingField.getText())) {
            return;
        }
        //an unchanged text is only looked up again on a focus update
        if (underlyingText.equalsIgnoreCase(underlyingField.getText()) && !focusUpdate) {
            return;
        }
        // OK stays disabled until fillFromContract re-enables it after a contract loads.
        getOkButton().setEnabled(false);
        //set latest text used for update
        contractReset = false;
        underlyingPending = true;
        // Recorded before the lookup opens, so onOk sees the text as current while the lookup is
        // pending.
        underlyingText = underlyingField.getText();

        // Opens a lookup for the typed text from the standard source, anchored to the field, with
        // a callback that holds the client and this dialog as receiver.
        ContractLookup.open(underlyingField.getText(), LookupSource.STANDARD, new ContractLookupCallback(
            tradingClient, this), underlyingField, ContractMenuFlavour.DEFAULT);
    }

    /**
     * Stores the contract, then fills the form and narrows the what-to-show choices to the
     * contract's position type.
     */
    private void loadContract(OrderContext contract) {
        this.contract = contract;
        fillFromContract();
        updateWhatToShow(contract.getPositionType());
    }

    private void fillFromContract() {
        // Concatenating with "" turns a null code into the text "null" instead of a null
        // reference.
        exchangeText = "" + contract.getExchangeCode(); //$NON-NLS-1$
        scaleTypeText = "" + contract.getContractCode(); //$NON-NLS-1$
        // Marks the contract as resolved, so onOk takes the save branch.
        contractReset = true;
        underlyingPending = false;

        descriptionValueLabel.setText(contract.getExchangeName());
        // The graph name is derived from the exchange code and exchange name, so its field and
        // label are disabled.
        graphNameField.setText(GraphNames.build(exchangeText, contract.getExchangeName()));
        graphNameField.setEnabled(false);
        graphNameLabel.setEnabled(false);

        setUnderlyingText();

        scaleValueLabel.setText(contract.getDescription(true));

        updateForcedYAxis();

        // Re-enables the OK button that updateUnderlying disabled, and moves focus to it.
        getOkButton().setEnabled(true);
        getOkButton().grabFocus();
    }

    /**
     * A null field, an empty field or one holding a single space gets the contract symbol; any
     * other text is kept. The result is upper-cased and copied into underlyingText so that onOk's
     * comparison matches. Example: "abc" becomes "ABC".
     */
    private void setUnderlyingText() {
        if (underlyingField.getText() == null) {
            underlyingField.setText(contract.getSymbol());
        } else if (underlyingField.getText().equals("")) {
            underlyingField.setText(contract.getSymbol());
        } else if (underlyingField.getText().equals(" ")) {
            underlyingField.setText(contract.getSymbol());
        }
        underlyingField.setText(underlyingField.getText().toUpperCase());
        underlyingText = underlyingField.getText();
    }

    /**
     * Nothing is forced when there is no context contract.
     */
    private void updateForcedYAxis() {
        if (contextContract == null) {
            return;
        }
        boolean contextIsInverse = contextContract.getPriceInfo().isInverse();
        boolean graphIsInverse = contract.getPriceInfo().isInverse();
        // True when the graph's contract and the context contract share the same price inversion.
        boolean matchesContext = graphIsInverse == contextIsInverse;

        TwsGraphSettings existingSettings = findDualAutoScaleSettings();
        boolean matchesDualGraph;
        // Having no other dual auto-scale graph, or finding this graph itself, counts as a match.
        if (existingSettings == null || existingSettings == graphSettings) {
            matchesDualGraph = true;
        } else {
            matchesDualGraph = existingSettings.getContract(tradingClient).getPriceInfo().isInverse() == graphIsInverse;
        }
        // Context matches but the dual graph does not: the primary axis is forced. Dual matches
        // but context does not: the dual axis is forced. When both match or both differ, the
        // selection is left alone and the buttons stay enabled.
        if (!matchesDualGraph && matchesContext) {
            primaryAxisButton.setSelected(true);
        } else if (matchesDualGraph && !matchesContext) {
            dualAxisButton.setSelected(true);
        }
        dualAxisButton.setEnabled(matchesDualGraph == matchesContext);
        primaryAxisButton.setEnabled(matchesDualGraph == matchesContext);
        ChartDebugLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINE, "Forced y-axis",
            new Object[]{matchesContext, matchesDualGraph, OrderContext.describe(contract)});
    }

    /**
     * Replaces the what-to-show items for a position type, passing the current selection along,
     * then repacks because the box width may change.
     */
    private void updateWhatToShow(PositionType2 type) {
        if (type == PositionType2.NO_VOLUME) {
            // No-volume types get the no-volume option list; the volume box is cleared and
            // disabled, and the box's enabled state is left as it was.
            whatToShowBox.setItems(WhatToShowOptions.NO_VOLUME_OPTIONS, -1, whatToShowBox.getSelectedItem());
            showVolumeBox.setSelected(false);
            showVolumeBox.setEnabled(false);
            pack();
            return;
        }
        // Other types get options filtered for the current contract, which may still be null when
        // the constructor calls this with the stored type.
        whatToShowBox.setItems(WhatToShowOptions.getOptions(type, false, TwsChartSettings.optionsFilterFor(contract)), -1,
            whatToShowBox.getSelectedItem());

        // FIXED_NO_VOLUME locks both the choice and the volume box.
        if (type == PositionType2.FIXED_NO_VOLUME) {
            whatToShowBox.setSelectedItem(WhatToShowOptions.FIXED_CHOICE_NO_VOLUME);
            whatToShowBox.setEnabled(false);
            showVolumeBox.setSelected(false);
            showVolumeBox.setEnabled(false);
            pack();
            return;
        }
        // FIXED locks the choice but leaves the volume box as it was. Other types unlock the box,
        // and volume is enabled from the stored graph's what-to-show.
        if (type == PositionType2.FIXED) {
            whatToShowBox.setSelectedItem(WhatToShowOptions.FIXED_CHOICE);
            whatToShowBox.setEnabled(false);
        } else {
            whatToShowBox.setEnabled(true);
            showVolumeBox.setEnabled(graphSettings.getWhatToShow().supportsVolume());
        }
        pack();
    }

    private void setVolumeEnabled(boolean enable) {
        showVolumeBox.setEnabled(enable);
    }

    private void rebuildLayout() {
        // Clears the panel first, so a repeated call does not add the rows twice.
        formPanel.removeAll();

        // add main panel
        formPanel.setLayout(new BoxLayout(formPanel, BoxLayout.Y_AXIS));
        formPanel.setBorder(titledBorder);

        FormPanel gp = new FormPanel();
        gp.addRow(underlyingLabel, underlyingField);
        gp.addRow(exchangeLabel, descriptionValueLabel);
        gp.addRow(descriptionLabel, scaleValueLabel);
        gp.addRow(graphNameLabel, graphNameField);
        gp.addRow(whatToShowLabel, whatToShowBox);

        VerticalLayout vl = VerticalLayout.create(17, 0, new Insets(0, 0, 0, 0));

        vl.add(gp);
        vl.add(ComponentFactory.createGap());
        vl.add(showVolumeBox);

        vl.add(ComponentFactory.createGap());
        vl.addTitle(TagLabels.SCALE_TITLE);
        vl.add(autoScaleButton);

        JPanel fixedScalePanel = new JPanel();
        fixedScalePanel.setLayout(new BoxLayout(fixedScalePanel, BoxLayout.X_AXIS));
        fixedScalePanel.add(fixedScaleButton);
        fixedScalePanel.add(ComponentFactory.createGap());
        ComponentFactory.fixSize(fixedScaleField);
        fixedScalePanel.add(fixedScaleField);
        vl.add(fixedScalePanel);

        vl.add(ComponentFactory.createGap());
        vl.addTitle(TagLabels.AXIS_TITLE);
        vl.add(primaryAxisButton);
        vl.add(dualAxisButton);

        formPanel.add(vl.getPanel());

        // This row appears only in the adding-with-contract case, the same case where showOrSave
        // checks the message setting.
        if (addingNew && contract != null) {
            formPanel.add(ComponentFactory.createGap());
            final JPanel phideMsgPanel = new JPanel();
            phideMsgPanel.setLayout(new BoxLayout(phideMsgPanel, BoxLayout.X_AXIS));
            phideMsgPanel.add(hideMsgBox);
            phideMsgPanel.add(Box.createHorizontalGlue());
            formPanel.add(phideMsgPanel);
        }
        // The dialog is packed to its content and then fixed at that size.
        pack();
        setResizable(false);
    }

    @Override
    public void on3dButn() {
        is3dRequested = true;
        performOk();
    }

    /**
     * Builds graph ids from the original what-to-show and base name, and sticky ids from
     * graphName. The two arrays are read in parallel by index, so the sticky array must be at
     * least as long as the id array.
     */
    private void removeGraphs() {
        String[] vals = originalSettings.getWhatToShow().getGraphIds(originalSettings, GraphNames.getBaseName(originalSettings));
        String[] stickiesToRemove = originalSettings.getWhatToShow().getStickyIds(originalSettings, graphName);
        ChartDebugLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this,
            new Object[]{"Removing graphs", vals.length});
        for (int i = 0; i < vals.length; i++) {
            GraphKey key = TwsGraphSettings.createKey(vals[i], originalSettings.getWhatToShow());
            chartPanel.getGraphManager().removeGraph(key, stickiesToRemove[i]);
        }
    }

    @Override
    public boolean onOk() {
        // Once the NEW_GRAPH message is off it stays off; while it is on, it turns off only if the
        // hide box is ticked. Example: enabled and ticked gives false.
        MessageConfig.NEW_GRAPH.setEnabled(MessageConfig.NEW_GRAPH.isEnabled() ? !hideMsgBox.isSelected() : false);
        boolean result = false;
        // Blank text is rejected with a warning, and the dialog stays open.
        if (!Log.hasText(underlyingField.getText())) {
            Warnings.show(this, TagLabels.INVALID_UNDERLYING);
            return false;
        } else if (!underlyingText.equalsIgnoreCase(underlyingField.getText())) {
            updateUnderlying(false);
            return false;
        } else if (this.contractReset || this.underlyingPending) {
            TwsGraphSettings.ScaleType st;
            double fixedScaleValue;
            // Auto scale stores 1 as its scale value.
            if (autoScaleButton.isSelected()) {
                st = TwsGraphSettings.ScaleType.AUTO;
                fixedScaleValue = 1;
            } else {
                st = TwsGraphSettings.ScaleType.FIXED;
                try {
                    // Text that cannot be parsed raises DisplayException; its message is shown and
                    // the dialog stays open.
                    fixedScaleValue = fixedScaleField.getDoubleValue();
                } catch (DisplayException e) {
                    Log.showError(this, e.getMessage());
                    return false;
                }

                // Zero and negative values are rejected, for example "0" or "-2".
                if (fixedScaleValue <= 0) {
                    Log.showError(this, TagLabels.INVALID_SCALE_VALUE.format(new String[]{fixedScaleField.getText()}));
                    return result;
                }
            }

            // A null name, an empty name and one single space all count as no name.
            if (graphNameField.getText() != null && !graphNameField.getText().equals("") && !graphNameField.getText().equals(" ")) { //$NON-NLS-1$ //$NON-NLS-2$
                //remove the entry stored under the current graphKey
                TwsGraphSettings removedSettings = twsChartSettings.getGraphs().remove(graphKey);
                //if 3d then we request to delete all other elements
                if (is3dRequested) {
                    removeGraphs();
                    return true;
                }
                WhatToShow whatToShow = (WhatToShow) whatToShowBox.getSelectedItem();
                String name = graphNameField.getText().trim();
                // The key combines the trimmed name and the what-to-show, so the same name with a
                // different what-to-show gives a different key.
                GraphKey graphKey = TwsGraphSettings.createKey(name, whatToShow);
                // put returns the previous value; null means the key was free. graphSettings now
                // sits in the map, while newSettings is a fresh copy used to detect what changed.
                TwsGraphSettings replacedSettings = twsChartSettings.getGraphs().put(graphKey, graphSettings);
                TwsGraphSettings newSettings = null;
                if (replacedSettings == null) {
                    newSettings = (TwsGraphSettings) originalSettings.clone();
                } else {
                    //restore overwritten graph settings and the edited graph's entry...
                    twsChartSettings.getGraphs().put(graphKey, replacedSettings);
                    if (removedSettings != null) {
                        twsChartSettings.getGraphs().put(this.graphKey, removedSettings);
                    }
                    Log.showError(this, Language.get("You_must_enter_a_unique_name")); //$NON-NLS-1$
                    return result;
                }
                // Only the copy receives the form values at this point; graphSettings changes
                // below, in whichever branch applies.
                copyToSettings(newSettings, st, fixedScaleValue, whatToShow, name);
                boolean overridden = twsChartSettings.isOverridden();
                // The contract is linked to the chart only when settings are overridden.
                if (overridden && contract != null) {
                    contract.getChartLinks().link(chartPanel, 6);
                    tradingClient.refresh();
                }
                // Nothing changed, so the chart is left untouched.
                if (newSettings.equals(originalSettings)) {
                    return true;
                } else if (equalsWithVolume(originalSettings, newSettings)) {
                    graphSettings.setShowVolume(newSettings.isShowVolume());
                    if (graphSettings.getWhatToShow().supportsVolume()) {
                        String graphId = graphSettings.getWhatToShow().getGraphId(this.graphName);
                        chartPanel.getGraphManager().setVolumeVisible(graphId, newSettings.isShowVolume());
                    }
                    result = true;
                    return result;
                }
                // Moving to the dual axis resets the chart's secondary min, max and precision to
                // zero.
                if (newSettings.getAxisSelection() == TwsGraphSettings.AxisSelection.DUAL) {
                    twsChartSettings.setSecondaryMin(0.0);
                    twsChartSettings.setSecondaryMax(0.0);
                    twsChartSettings.setSecondaryPrecision(0);
                }
                // Only axis or scale differ: those three values are copied, and the chart rescales
                // without rebuilding its graphs.
                if (equalsIgnoringAxisAndScale(originalSettings, newSettings)) {
                    graphSettings.setAxisSelection(newSettings.getAxisSelection());
                    graphSettings.setScaleType(newSettings.getScaleType());
                    graphSettings.setScaleValue(newSettings.getScaleValue());
                    this.chartPanel.getGraphManager().updateScales();
                } else {
                    // Any other change removes the original graphs and refills graphSettings from
                    // the form. The whole chart is then rebuilt if the settings require it;
                    // otherwise the graph is added again.
                    removeGraphs();
                    copyToSettings(graphSettings, st, fixedScaleValue, whatToShow, name);
                    //rebuild the whole chart when the settings require it
                    if (twsChartSettings.requiresRebuild()) {
                        this.chartPanel.rebuild();
                        return true;
                    }
                    this.chartPanel.getGraphManager().addGraph(graphSettings);
                }
                result = true;
            } else {
                Log.showError(this, Language.get("You_must_enter_a_name")); //$NON-NLS-1$
            }
        } else {
            // Neither flag is set, so the text is treated as unresolved and a lookup is attempted.
            updateUnderlying(false);
        }
        return result;
    }

    /**
     * copy form component into our setting instance
     */
    private void copyToSettings(TwsGraphSettings settings, TwsGraphSettings.ScaleType st, double fixedScaleValue, WhatToShow whatToShow, String name) {
        // Contract fields are copied only when a contract is known; otherwise the settings keep
        // their earlier values for them.
        settings.setName(name);
        settings.setUnderlying(underlyingField.getText());
        settings.setExchangeCode(exchangeText);
        settings.setExchangeName(descriptionValueLabel.getText());
        //now retrieve contract properties
        if (contract != null) {
            settings.setSecTypeCode(contract.getSecTypeCode());
            settings.setCurrency(contract.getCurrency());
            settings.setExpiry(contract.getExpiry());
            settings.setStrike(contract.getStrike());
            settings.setRight(contract.getRight());
            settings.setMultiplier(contract.getMultiplier());
            settings.setSymbol(contract.getSymbol());
            settings.setLocalSymbol(contract.getLocalSymbol());
            settings.setTradingClass(contract.getTradingClass());
            settings.setContractKey(TwsChartSettings.contractKey(contract, whatToShow));
        }
        settings.setDescription(scaleValueLabel.getText());
        settings.setContractCode(scaleTypeText);
        // The resolved what-to-show is stored both as the displayed choice and as the data choice.
        WhatToShow pb = twsChartSettings.resolveWhatToShow(whatToShow);
        settings.setWhatToShow(pb);
        settings.setDataWhatToShow(pb);
        // The bar style is reset to the default on every save.
        settings.setBarStyle(BarStyle.DEFAULT);
        settings.setShowVolume(showVolumeBox.isSelected());
        settings.setScaleType(st);
        settings.setScaleValue(fixedScaleValue);
        // Anything other than a selected primary button is stored as DUAL, including when neither
        // button is selected.
        settings.setAxisSelection(primaryAxisButton.isSelected() ? TwsGraphSettings.AxisSelection.PRIMARY : TwsGraphSettings.AxisSelection.DUAL);
        settings.setContract(contract);
    }

    /**
     * Temporarily gives current the other's volume flag, compares, then restores it. The result is
     * true when the two differ at most in volume, and current is changed during the call.
     */
    private static boolean equalsWithVolume(TwsGraphSettings current, TwsGraphSettings another) {
        boolean show = current.isShowVolume();
        current.setShowVolume(another.isShowVolume());
        boolean result = another.equals(current);
        current.setShowVolume(show);
        return result;
    }

    /**
     * Same temporary-swap comparison for axis, scale type and scale value; all three are restored
     * before returning.
     */
    private static boolean equalsIgnoringAxisAndScale(TwsGraphSettings current, TwsGraphSettings another) {
        TwsGraphSettings.AxisSelection axis = current.getAxisSelection();
        TwsGraphSettings.ScaleType scale = current.getScaleType();
        double scaleValue = current.getScaleValue();
        current.setAxisSelection(another.getAxisSelection());
        current.setScaleType(another.getScaleType());
        current.setScaleValue(another.getScaleValue());
        boolean result = another.equals(current);
        current.setAxisSelection(axis);
        current.setScaleType(scale);
        current.setScaleValue(scaleValue);
        return result;
    }

    /**
     * Only the first dual auto-scale graph found is checked, by identity. If that graph is this
     * dialog's own settings, the result is false.
     */
    private boolean hasOtherDualSettings() {
        TwsGraphSettings existingSettings = findDualAutoScaleSettings();
        if (existingSettings == null) {
            return false;
        }
        return existingSettings != graphSettings;
    }

    /**
     * Finds a graph on the dual axis that uses auto scale.
     */
    private TwsGraphSettings findDualAutoScaleSettings() {
        // Returns the first graph on the dual axis with auto scale, in the map's iteration order,
        // or null if there is none.
        for (TwsGraphSettings dualSettings : twsChartSettings.getGraphs().values()) {
            if (dualSettings.getAxisSelection() == TwsGraphSettings.AxisSelection.DUAL
                && dualSettings.getScaleType() == TwsGraphSettings.ScaleType.AUTO) {
                return dualSettings;
            }
        }
        return null;
    }

    private void updateScaleButtons() {
        // The scale choice is locked to auto when the dual axis is selected and
        // hasOtherDualSettings is false. Example: moving the only graph to the dual axis forces
        // auto scale.
        boolean scaleChoiceEnabled = dualAxisButton.isSelected() ? hasOtherDualSettings() : true;
        autoScaleButton.setEnabled(scaleChoiceEnabled);
        fixedScaleButton.setEnabled(scaleChoiceEnabled);
        if (!scaleChoiceEnabled) {
            autoScaleButton.setSelected(true);
        }
    }

    /**
     * Package-level access for the listener classes of this dialog.
     */
    static void underlyingEntered(GraphSettingsDialog d, boolean focusUpdate) {
        d.updateUnderlying(focusUpdate);
    }

    static void onWhatToShowSelectionOf(GraphSettingsDialog d) {
        d.onWhatToShowBoxSelection();
    }

    static void fixedScaleChanged(GraphSettingsDialog d) {
        // The fixed-scale field is editable exactly while the fixed button is selected.
        d.fixedScaleField.setEnabled(d.fixedScaleButton.isSelected());
    }

    static void axisChanged(GraphSettingsDialog d) {
        // Any axis change re-evaluates whether the scale choice is allowed.
        d.updateScaleButtons();
    }
}
