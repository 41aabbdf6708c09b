package jclient;

/**
 * Drives a page's table for automated checks: its tasks select a row (TableRowSelector) and start
 * editing a cell (CellEditTask) on the event thread.
 */
class QAHelper {
}
