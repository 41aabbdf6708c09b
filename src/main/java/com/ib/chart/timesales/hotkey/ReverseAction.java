package com.ib.chart.timesales.hotkey;

public class ReverseAction {
}
