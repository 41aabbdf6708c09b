package com.ib.chart.gui;

public class PopupActionMouseListener {
}
