/*
 * Titled panel that stacks ColorPairPanel rows in a scrolling single-column grid and also keeps
 * them in a SettingVisitorList, so bulk operations fan out to every row. As a ColorPanelListener
 * it forwards screen and print colors to that list.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import chart.settings.ColorPanelListener;

import ji18n.Language;

import trader.common.Borders;

public class ColorSettingsPanel extends JPanel implements ColorPanelListener{
    private final SettingVisitorList colorPanels = new SettingVisitorList();
    private final JPanel listPanel = new JPanel(new GridLayout(0, 1));

    public ColorSettingsPanel() {
        this(true);
    }

    public ColorSettingsPanel(boolean hasPrintColors) {
        super(new BorderLayout());

        // Header cells line up with the row columns: an empty cell over the label, Screen color,
        // and with print colors also Print color and an empty cell over the copy button. The
        // header is added only outside compatMode.
        JPanel headerPanel = new JPanel(new GridLayout(1, hasPrintColors ? 4 : 2));

        headerPanel.add(new JLabel());

        headerPanel.add(new JLabel(Language.get("Screen_color")));

        if (!BaseSettingsDialog.compatMode) {
            if (hasPrintColors) {
                headerPanel.add(new JLabel(Language.get("Print_color")));

                headerPanel.add(new JLabel());
            }

            add(headerPanel, BorderLayout.NORTH);
        }
    
        add(new JScrollPane(listPanel), BorderLayout.CENTER);

        setBorder(Borders.createTitledBorder("Colors"));
    }

    public void setColor(Color color) {
        colorPanels.setFirstColor(color);
    }

    public void setPrintColor(Color color) {
        colorPanels.setSecondColor(color);
    }

    public void resetAllColors() {
        colorPanels.resetAllColors();
    }

    /**
     * restoreAllColors maps to the list's resetAll and applyColors maps to clearAll, so the names
     * on the two sides differ.
     */
    public void restoreAllColors() {
        colorPanels.resetAll();
    }

    public void applyColors() {
        colorPanels.clearAll();
    }

    /**
     * Each row goes into both the visible grid and the visitor list, and removeAll clears both so
     * they stay in step.
     */
    public void addColorRow(ColorPairPanel panel) {
        listPanel.add(panel);
        colorPanels.add(panel);
    }

    @Override
    public void removeAll() {
        listPanel.removeAll();
        colorPanels.clear();
    }

    /**
     * Package-level access for the button listeners: clear keeps the edited colors, reset loads
     * the defaults.
     */
    static void clear(ColorSettingsPanel panel) {
        panel.applyColors();
    }

    static void reset(ColorSettingsPanel panel) {
        panel.resetAllColors();
    }
}
