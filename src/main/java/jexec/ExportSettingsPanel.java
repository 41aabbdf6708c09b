/*
 * Builds a titled panel with a grid of export options at the top (delimiter choice, date-format
 * pattern, header checkbox) and an empty, vertically stacked content panel below, which callers
 * fill themselves. load copies stored ExportSettings into these controls and save writes them
 * back. The column-settings object is only held and handed back.
 */
package jexec;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.ExportSettings;
import trader.common.tag.FieldTag;

/**
 * The export options of the trades export: delimiter, date format and header line, above a
 * content panel the dialog adds its own rows to.
 */
public class ExportSettingsPanel extends JPanel {
    /**
     * The combo is not editable, so on load a stored delimiter that is not one of these entries
     * leaves the current selection unchanged.
     */
    private static final String[] DELIMITERS = { ",", ";", "\t", "|" };

    private final JComboBox delimiterCombo = new JComboBox(DELIMITERS);
    /**
     * Starts with the same pattern that ExecRow.getValue falls back to when no date format is
     * given.
     */
    private final JTextField dateFormatField = new JTextField("yyyyMMdd HH:mm:ss", 16);
    private final JCheckBox headerBox = new JCheckBox("Include header");
    private final JLabel firstLabel = new JLabel("Delimiter");
    private final JLabel secondLabel = new JLabel("Date format");
    private final JPanel contentPanel = new JPanel();
    private final Object columnSettings;

    public ExportSettingsPanel(Object columnSettings, FieldTag title) {
        super(new BorderLayout());
        this.columnSettings = columnSettings;
        setBorder(BorderFactory.createTitledBorder(title.getText()));
        // The grid fills row by row, so each label sits left of its control; the blank label fills
        // the first cell of the third row so the checkbox lines up in the control column.
        JPanel options = new JPanel(new GridLayout(3, 2, 4, 4));
        options.add(firstLabel);
        options.add(delimiterCombo);
        options.add(secondLabel);
        options.add(dateFormatField);
        options.add(new JLabel());
        options.add(headerBox);
        // BoxLayout must be given the container it lays out, so the panel is passed to its own
        // layout.
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        add(options, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
    }

    public JComboBox getDelimiterCombo() {
        return delimiterCombo;
    }

    public JLabel getFirstLabel() {
        return firstLabel;
    }

    public JLabel getSecondLabel() {
        return secondLabel;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public Object getColumnSettings() {
        return columnSettings;
    }

    /** Shows the stored options. */
    public void load(ExportSettings settings) {
        delimiterCombo.setSelectedItem(settings.getDelimiter());
        dateFormatField.setText(settings.getDateFormat());
        headerBox.setSelected(settings.isIncludeHeader());
    }

    /** Stores the options shown. */
    public void save(ExportSettings settings) {
        settings.setDelimiter((String) delimiterCombo.getSelectedItem());
        // Surrounding spaces are trimmed so they do not end up in the stored pattern.
        settings.setDateFormat(dateFormatField.getText().trim());
        settings.setIncludeHeader(headerBox.isSelected());
    }
}
