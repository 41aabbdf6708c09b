package com.ib.chart.charting.gui;

public interface ChartMouseTool {
}
