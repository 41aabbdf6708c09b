package com.ib.chart.timesales;

public class TradeBatch {
}
