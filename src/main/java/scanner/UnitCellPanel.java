/*
 * Fills a combo box from the parameter response's instruments and writes the chosen one into the
 * scan config. The page is then refreshed, and its header cells are updated through applyParams.
 * start and reset take the listener off while they change the list, so only a real pick, or the
 * first item of a new page, sets the instrument. The owner must be a MarketScannerPanel, since
 * actionPerformed casts to it.
 */
package scanner;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.tag.TagLabels;

/**
 * Header cell with the instruments the parameter response offers; choosing one sets the scan's
 * instrument and refreshes the page.
 */
class UnitCellPanel extends ScannerPanel implements ActionListener {
    private final ScannerHeaderPanel header;
    private final ScanSettingsSource source;
    private final DefaultComboBoxModel model = new DefaultComboBoxModel();
    private final JComboBox combo = new JComboBox(model);

    UnitCellPanel(ScannerHeaderPanel header, ScannerPanelParent parent, ScanSettingsSource source) {
        super(parent, TagLabels.INSTRUMENT);
        this.header = header;
        this.source = source;
        JPanel content = new JPanel(new BorderLayout());
        content.add(getHeader(), BorderLayout.NORTH);
        content.add(combo, BorderLayout.CENTER);
        setContent(content, true);
    }

    public void start() {
        // Filling an empty DefaultComboBoxModel selects its first item, which fires an action
        // event; without this, each rebuild would set the instrument.
        combo.removeActionListener(this);
        model.removeAllElements();
        ScanParameterResponse response = source.getParameterResponse();
        // A missing response or list leaves the box empty, with nothing selected.
        InstrumentList list = response == null ? null : response.getInstrumentList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                model.addElement(list.get(i));
            }
        }
        ScanConfig config = source.getScanConfig();
        if (config != null && config.getInstrument() != null) {
            combo.setSelectedItem(config.getInstrument());
        }
        combo.addActionListener(this);
        // a new page takes the instrument its box shows (the first), as picking it there does
        if (config != null && config.getInstrument() == null && combo.getSelectedItem() != null) {
            // Called directly because the listener was off when the first item got selected; a
            // null event is accepted.
            actionPerformed(null);
        }
    }

    public void actionPerformed(ActionEvent e) {
        ScanConfig config = source.getScanConfig();
        Object selected = combo.getSelectedItem();
        // Nothing happens on an empty box (selection null) or on an item that is not an
        // Instrument.
        if (config != null && selected instanceof Instrument) {
            config.setInstrument((Instrument) selected);
            getOwner().refresh();
            // the header cells (location tree, summary) follow the new instrument
            ((MarketScannerPanel) getOwner()).applyParams();
        }
    }

    public void reset() {
        combo.removeActionListener(this);
        model.removeAllElements();
        combo.addActionListener(this);
    }
}
