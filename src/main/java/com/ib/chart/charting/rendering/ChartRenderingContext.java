package com.ib.chart.charting.rendering;

public class ChartRenderingContext {
}
