package jclient;

/**
 * Draws the entries of the rapid order panel's overlay by their text.
 */
class DefaultOverlayRenderer extends javax.swing.DefaultListCellRenderer implements veldaren.overlay.OverlayRenderer {
}
