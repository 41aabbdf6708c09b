package scanner;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.TagLabels;

/**
 * Header cell that shows the chosen scan's advanced filter.
 */
class ModeFilterPanel extends ScannerPanel {
    private final ScannerHeaderPanel header;
    private final ScanSettingsSource source;
    private final JLabel summary = new JLabel();

    ModeFilterPanel(ScannerHeaderPanel header, ScannerPanelParent parent, ScanSettingsSource source) {
        super(parent, TagLabels.FILTERS);
        this.header = header;
        this.source = source;
        JPanel content = new JPanel(new BorderLayout());
        content.add(getHeader(), BorderLayout.NORTH);
        content.add(summary, BorderLayout.CENTER);
        setContent(content, true);
    }

    public void start() {
        ScanConfig config = source.getScanConfig();
        AdvancedFilter filter = config == null ? null : config.getAdvancedFilter();
        summary.setText(filter == null ? "" : filter.toString());
    }

    public void reset() {
        summary.setText("");
    }
}
