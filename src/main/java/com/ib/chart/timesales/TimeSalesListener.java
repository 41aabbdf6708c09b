package com.ib.chart.timesales;

public interface TimeSalesListener {
}
