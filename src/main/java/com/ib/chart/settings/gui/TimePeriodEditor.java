package com.ib.chart.settings.gui;

public class TimePeriodEditor {
}
