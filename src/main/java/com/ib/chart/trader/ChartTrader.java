package com.ib.chart.trader;

public class ChartTrader {
}
