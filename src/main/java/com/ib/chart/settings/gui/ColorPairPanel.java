/*
 * One row of color settings: a label, a button to change the screen (first) color, and optionally
 * buttons to change the print (second) color and to copy screen to print. The edited colors are
 * kept in firstSettings keyed by the button objects, while AdjustableChartColor supplies saved and
 * default values and receives the edited pair in saveColors. Changes made from the buttons push
 * the current pair to the ColorPanelListener and then fire the ChangeListener so the dialog can
 * refresh.
 */
package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import chart.settings.AdjustableChartColor;
import chart.settings.ChartDisplayColor;
import chart.settings.ColorPanelListener;

import ji18n.Language;

public class ColorPairPanel extends JPanel  {
	
	private final ChangeListener changeListener;
    private final chart.settings.ColorSetting firstSettings;
	private final chart.settings.ColorSetting secondSettings;
	private final AdjustableChartColor chartColor;

	private final JLabel label = new JLabel();
	private final ColorPanelListener listener;
	private final JButton firstChangeButton = new JButton(Language.get("Change_dot"));
	private final JButton secondChangeButton = new JButton(Language.get("Change_dot"));
	
	private final JButton copyButton = new JButton(Language.get("Copy_color"));

    /**
     * Delegating constructor that always includes the print-color columns.
     */
    public ColorPairPanel(String label, AdjustableChartColor chartColor, chart.settings.ColorSetting firstSettings,
            chart.settings.ColorSetting secondSettings, ColorPanelListener listener, ChangeListener changeListener) {
        this(label, chartColor, firstSettings, secondSettings, listener, changeListener, true);
    }

    public ColorPairPanel(String label, AdjustableChartColor chartColor, chart.settings.ColorSetting firstSettings,
            chart.settings.ColorSetting secondSettings, ColorPanelListener listener, ChangeListener changeListener,
            boolean hasPrintColor) {
        // Four grid columns with print colors (label, change, change, copy), two without.
        super(new GridLayout(1, hasPrintColor ? 4 : 2));
        this.listener = listener;

        this.label.setText(label);
        this.chartColor = chartColor;
        this.firstSettings = firstSettings;
        this.secondSettings = secondSettings;
        this.changeListener = changeListener;

		// The first button is wired in every mode; the second and copy buttons are wired only
		// outside compatMode with print colors, and the label and first button are added to the
		// row only outside compatMode.
		firstChangeButton.addActionListener(new ColorPairActionListener(this));
		if (!BaseSettingsDialog.compatMode) {
			if (hasPrintColor) {
				copyButton.addActionListener(new CopyColorActionListener(this));
				secondChangeButton.addActionListener(new SecondColorActionListener(this));
			}

            add(this.label);
            add(firstChangeButton);
        }

        // Without print colors the second and copy buttons are never added to the row.
        if (!hasPrintColor) {
            return;
        }

        add(secondChangeButton);
        add(copyButton);
    }

	
	
	
    @Override
	 public void setEnabled(boolean enabled) {
    	label.setEnabled(enabled);
    	firstChangeButton.setEnabled(enabled);
    	secondChangeButton.setEnabled(enabled);
    	copyButton.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    
    protected void changeFirstColor() {
        // Opens the chooser on the current first color and stores whatever it returns under the
        // first button before notifying.
        Color color = feature.configure.data_holders.layout.ColorChooser.chooseColor(this, firstSettings.getColor(firstChangeButton));

		firstSettings.setColor(firstChangeButton, color);
		notifyColorChanged();
	}

    private void notifyColorChanged() {
        // Outside compatMode both colors, read back from firstSettings, go to the panel listener.
        if (!BaseSettingsDialog.compatMode && listener != null) {
            listener.setColor(firstSettings.getColor(firstChangeButton));
            listener.setPrintColor(firstSettings.getColor(secondChangeButton));
        }

        // Outside compatMode a null change listener is skipped; otherwise stateChanged is called
        // with a null event.
        if (!BaseSettingsDialog.compatMode && changeListener == null) {
            return;
        }

        changeListener.stateChanged(null);
    }

	protected void changeSecondColor() {
		Color color = feature.configure.data_holders.layout.ColorChooser.chooseColor(this, firstSettings.getColor(secondChangeButton));

		firstSettings.setColor(secondChangeButton, color);
		notifyColorChanged();
	}

	/**
	 * setFirstColor and setSecondColor write into secondSettings, not firstSettings, keyed by the
	 * same buttons, and fire no notifications.
	 */
	public void setFirstColor(Color c) {
		secondSettings.setColor(firstChangeButton, c);
	}

	public void setSecondColor(Color c) {
		secondSettings.setColor(secondChangeButton, c);
	}

    /**
     * Copies the screen color onto the print slot and notifies listeners just as a manual change
     * does.
     */
    private void copyFirstToSecond() {
        Color color = firstSettings.getColor(firstChangeButton);

        firstSettings.setColor(secondChangeButton, color);
        notifyColorChanged();
    }

	/**
	 * resetToDefault loads the chart color's defaults, while restoreSaved reloads its current
	 * saved values.
	 */
	public void resetToDefault() {
		applyColors(chartColor.getDefaultColor());
	}

	public void restoreSaved() {
		applyColors(chartColor);
	}

    /**
     * Writes both colors into firstSettings and then informs the panel listener: outside
     * compatMode a null listener returns early and the screen color is reported; the print color
     * is reported whenever a listener exists. The change listener is not fired here.
     */
    private void applyColors(ChartDisplayColor color) {
        firstSettings.setColor(firstChangeButton, color.getScreenColor());
        firstSettings.setColor(secondChangeButton, color.getPrintColor());

        if (!BaseSettingsDialog.compatMode) {
            if (listener == null) {
                return;
            }
            listener.setColor(color.getScreenColor());
        }

        if (listener != null) {
            listener.setPrintColor(color.getPrintColor());
        }
    }

	/**
	 * Commits the edited pair back to the chart color; no other method in this class writes to it.
	 */
	public void saveColors() {
		chartColor.setScreenColor(firstSettings.getColor(firstChangeButton));
		chartColor.setPrintColor(firstSettings.getColor(secondChangeButton));
	}

    /**
     * Package-level entry so a listener in this package can run copyFirstToSecond.
     */
    static void copyColors(ColorPairPanel p) {
        p.copyFirstToSecond();
    }
	
}
