package jalrorio;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A column of named values of a combo (one row per cell: name, value, tooltip, color name), each
 * showing its tooltip as HTML.
 */
public class ComboColumnPanel extends JPanel {
    /** The kind of the cells of this panel. */
    static final String CELL_KIND = "combo";

    public ComboColumnPanel(String[][] rows) {
        super(new GridLayout(0, 2, 4, 2));
        for (int i = 0; i < rows.length; i++) {
            TooltipTableCell cell = new TooltipTableCell(this, rows[i]);
            JLabel name = new JLabel(cell.getName());
            JLabel value = new JLabel(cell.getValue());
            name.setToolTipText(cell.getToolTipText());
            value.setToolTipText(cell.getToolTipText());
            add(name);
            add(value);
        }
    }

    /** A tooltip of several lines as HTML; null stays null. */
    static String formatToolTip(ComboColumnPanel panel, String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        return "<html>" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</html>";
    }
}
