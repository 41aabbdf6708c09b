package com.ib.chart.charting.gui;

/**
 * Owner of a chart text field that parses the field's input itself (the document accepts any
 * text and leaves the checking to it).
 */
interface TextInputFilter {
}
