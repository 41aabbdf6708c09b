package veldaren.overlay;

/**
 * Draws an entry of an overlay's list.
 */
public interface OverlayRenderer extends javax.swing.ListCellRenderer<Object> {
}
