package com.ib.chart.charting.plot;

public class CursorRange {
}
