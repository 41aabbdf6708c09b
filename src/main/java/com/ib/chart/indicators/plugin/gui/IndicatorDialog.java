package com.ib.chart.indicators.plugin.gui;

public class IndicatorDialog {
}
