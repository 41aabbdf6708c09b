package scanner;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import scanner.filter.FilterBuilder;

import trader.common.DisplayException;
import trader.common.tag.TagLabels;

/**
 * Header cell that holds the advanced filter editor of the chosen instrument: a field (range,
 * combo, yes/no, date or text) for each filter the parameters offer it, starting from the scan's
 * filter. A valid edit becomes the scan's filter; an invalid one shows its validation error in the
 * page's status line.
 */
class ModeFilterPanel extends ScannerPanel {
    private final ScannerHeaderPanel header;
    private final ScanSettingsSource source;
    private final JPanel fields = new JPanel(new BorderLayout());
    private FilterBuilder editor;
    private Instrument shownFor;

    ModeFilterPanel(ScannerHeaderPanel header, ScannerPanelParent parent, ScanSettingsSource source) {
        super(parent, TagLabels.FILTERS);
        this.header = header;
        this.source = source;
        JPanel content = new JPanel(new BorderLayout());
        content.add(getHeader(), BorderLayout.NORTH);
        content.add(new JScrollPane(fields), BorderLayout.CENTER);
        setContent(content, true);
    }

    /** The editor of the filters on offer; null until an instrument is chosen. */
    FilterBuilder getEditor() {
        return editor;
    }

    /** A new instrument (or new parameters) gets its own fields; the same one keeps the user's edits. */
    public void start() {
        ScanParameterResponse params = source.getParameterResponse();
        final ScanConfig config = source.getScanConfig();
        Instrument instrument = config == null ? null : config.getInstrument();
        if (params == null || instrument == null) {
            reset();
            return;
        }
        if (editor != null && instrument.equals(shownFor)) {
            return;
        }
        shownFor = instrument;
        final ScannerPage2 page = getOwner() instanceof ScannerPage2 ? (ScannerPage2) getOwner() : null;
        editor = new FilterBuilder(params.getFilters(instrument), config.getAdvancedFilter(), false) {
            public void applyFilter(AdvancedFilter filter) {
                super.applyFilter(filter);
                config.setAdvancedFilter(filter);
                if (page != null) {
                    page.showWarningMessage("");
                    // the buttons and the summary follow the change; the chosen locations stay
                    if (page instanceof MarketScannerPanel)
                        ((MarketScannerPanel) page).onParamsApplied();
                    page.onRefreshed();
                }
            }

            /** The validation error shows in the page's status line while the user types on. */
            public void onInvalid() {
                super.onInvalid();
                try {
                    buildFilter();
                } catch (DisplayException e) {
                    if (page != null)
                        page.showWarningMessage(e.getText());
                }
            }
        };
        fields.removeAll();
        fields.add(editor, BorderLayout.NORTH);
        fields.revalidate();
        fields.repaint();
    }

    public void reset() {
        editor = null;
        shownFor = null;
        fields.removeAll();
        fields.revalidate();
        fields.repaint();
    }
}
