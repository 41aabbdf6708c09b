package com.ib.chart.charting.plot;

public class TooltipEntity {
}
