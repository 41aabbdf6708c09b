package com.ib.chart.order;

public class OrderFinder {
}
