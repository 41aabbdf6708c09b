package chart.settings;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the time and sales settings: rows kept, minimum trade size and the exchange column.
 */
public class TimeSalesPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final TimeSalesConfig settings;
    private final JTextField rowsField = new JTextField(6);
    private final JTextField sizeField = new JTextField(6);
    private final JCheckBox exchangeBox = new JCheckBox("Show exchange");

    public TimeSalesPanel(TimeSalesConfig settings) {
        super(new GridLayout(3, 2));
        this.settings = settings;
        add(new JLabel("Rows"));
        add(rowsField);
        add(new JLabel("Minimum size"));
        add(sizeField);
        add(exchangeBox);
        rowsField.addActionListener(new FieldActionListener(this, rowsField));
        sizeField.addActionListener(new FieldActionListener(this, sizeField));
        exchangeBox.addActionListener(new RefreshListener(this));
        load();
    }

    public void load() {
        rowsField.setText(String.valueOf(settings.getRowCount()));
        sizeField.setText(String.valueOf(settings.getSizeFilter()));
        exchangeBox.setSelected(settings.isShowExchange());
    }

    /** Keeps the entered values; a field that is not a number keeps the old value. */
    public void save() {
        long rows = parse(rowsField, settings.getRowCount());
        settings.setRowCount(rows > Integer.MAX_VALUE ? settings.getRowCount() : (int) rows);
        settings.setSizeFilter(parse(sizeField, settings.getSizeFilter()));
        settings.setShowExchange(exchangeBox.isSelected());
    }

    private static long parse(JTextField field, long old) {
        try {
            long v = Long.parseLong(field.getText().trim());
            return v < 0 ? old : v;
        } catch (NumberFormatException e) {
            return old;
        }
    }

    /** A field was entered: its text is checked and shown again as kept. */
    static void applyField(TimeSalesPanel panel, JTextField field) {
        panel.save();
        panel.load();
    }

    static void refresh(TimeSalesPanel panel) {
        panel.save();
    }
}
