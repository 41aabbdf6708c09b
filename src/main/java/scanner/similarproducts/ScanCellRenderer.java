/*
 * Renders each list row with the base renderer's label, replacing its text with the scan's
 * description and placing the text to the left of any icon.
 */
package scanner.similarproducts;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import obtator.veldaren.plaf.BaseListCellRenderer;

class ScanCellRenderer extends BaseListCellRenderer {
    final SimilarProductsPanel panel;

    ScanCellRenderer(SimilarProductsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Component getListCellRendererComponent(JList ls, Object value,
            int index, boolean selected, boolean cell) {
        JLabel label = (JLabel) super.getListCellRendererComponent(ls,
                value, index, selected, cell);

        // Every list item is cast to SimilarProductsScan, so a value of any other type throws
        // ClassCastException here.
        label.setText(((SimilarProductsScan) value).getDescription());

        label.setHorizontalTextPosition(SwingConstants.LEFT);

        return label;
    }
}
