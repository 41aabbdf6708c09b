package com.ib.chart;

public interface SessionListener {
}
