package com.ib.chart.integratedticket;

public class ChartTicketPage {
}
