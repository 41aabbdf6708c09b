package com.ib.chart.integratedticket;

public class TicketChartPanel {
}
