/*
 * Shows the chosen scan's instrument, scan type and settings in a read-only text area, one per
 * line. start() refills it from the source's scan config, and reset() empties it.
 */
package scanner;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import trader.common.tag.TagLabels;

/**
 * Header cell that lists the chosen scan's parameters: instrument, scan type and setting values.
 */
class ParameterCellPanel extends ScannerPanel {
    private final ScannerHeaderPanel header;
    private final ScanSettingsSource source;
    private final JTextArea text = new JTextArea(3, 20);

    ParameterCellPanel(ScannerHeaderPanel header, ScannerPanelParent parent, ScanSettingsSource source) {
        super(parent, TagLabels.SCAN_TYPE);
        this.header = header;
        this.source = source;
        text.setEditable(false);
        text.setLineWrap(true);
        // Word wrapping keeps long settings readable inside the narrow cell without a horizontal
        // scroll.
        text.setWrapStyleWord(true);
        JPanel content = new JPanel(new BorderLayout());
        content.add(new JScrollPane(text), BorderLayout.CENTER);
        setContent(content, true);
    }

    public void start() {
        ScanConfig config = source.getScanConfig();
        StringBuilder sb = new StringBuilder();
        if (config != null) {
            if (config.getInstrument() != null) {
                sb.append(config.getInstrument());
            }
            if (config.getScanType() != null) {
                // The newline goes in only when text already precedes it, so nothing leaves a
                // blank first line; with no instrument, the scan type starts the text.
                sb.append(sb.length() > 0 ? "\n" : "").append(config.getScanType());
            }
            if (config.getSettings() != null && !config.getSettings().isEmpty()) {
                sb.append(sb.length() > 0 ? "\n" : "").append(config.getSettings());
            }
        }
        text.setText(sb.toString());
        // Moving the caret to the start scrolls the area back to the top after new text.
        text.setCaretPosition(0);
    }

    public void reset() {
        text.setText("");
    }
}
