package com.ib.chart.charting;

public class ChartContext2 {
}
