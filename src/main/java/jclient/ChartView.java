package jclient;

/**
 * A chart panel as the client's dialogs hand it around (the panel a graph belongs to).
 */
public interface ChartView {
}
