package com.ib.chart.charting.rendering;

public class ChartRenderer {
}
