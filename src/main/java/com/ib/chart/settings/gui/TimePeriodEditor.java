package com.ib.chart.settings.gui;

import javax.swing.plaf.basic.BasicComboBoxEditor;

import solleza.settings.TimePeriod;

/**
 * Editor of an editable time period combo: shows the period's name; typed text that names one of
 * the standard periods is read back as that period, any other text as Custom.
 */
public class TimePeriodEditor extends BasicComboBoxEditor {
	public void setItem(Object item) {
		super.setItem(item == null ? "" : item.toString());
	}

	public Object getItem() {
		Object text = super.getItem();
		String name = text == null ? "" : text.toString().trim();
		for (int i = 0; i < TimePeriod.STANDARD.length; i++) {
			if (TimePeriod.STANDARD[i].getName().equalsIgnoreCase(name)) {
				return TimePeriod.STANDARD[i];
			}
		}
		return TimePeriod.CUSTOM;
	}
}
