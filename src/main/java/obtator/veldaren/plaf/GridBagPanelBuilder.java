package obtator.veldaren.plaf;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Fills a grid-bag panel row by row; the n-th component of a row takes the n-th of the given
 * constraints (with the row set).
 */
public class GridBagPanelBuilder {
    private final JPanel panel = new JPanel(new GridBagLayout());
    private final GridBagConstraints[] columns;
    private int row;
    private int column;

    public GridBagPanelBuilder(GridBagConstraints[] columns) {
        this.columns = columns;
    }

    public void add(Component c) {
        GridBagConstraints gc = (GridBagConstraints) columns[Math.min(column, columns.length - 1)].clone();
        gc.gridy = row;
        if (column > 0 && gc.gridx <= 0) {
            gc.gridx = column;
        }
        panel.add(c, gc);
        column++;
    }

    public void nextRow() {
        row++;
        column = 0;
    }

    public void finish() {
        panel.revalidate();
    }

    public void setBorder(Border border) {
        panel.setBorder(border);
    }

    public JPanel getPanel() {
        return panel;
    }
}
