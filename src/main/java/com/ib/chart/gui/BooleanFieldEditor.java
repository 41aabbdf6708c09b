package com.ib.chart.gui;

public interface BooleanFieldEditor {
}
