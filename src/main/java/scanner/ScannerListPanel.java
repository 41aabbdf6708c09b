package scanner;

import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import java.awt.BorderLayout;

import trader.common.tag.TagLabels;

/**
 * The instrument cell of the scanner header: the instruments of the scanner parameters, one of
 * which is chosen. A cleared selection goes back to the last chosen row (SelectionChangeListener);
 * the chosen instrument becomes the page's instrument.
 */
public class ScannerListPanel extends ScannerPanel {
    private final MarketScannerPanel page;
    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);
    private int lastSelectedIndex = -1;

    public ScannerListPanel(MarketScannerPanel page) {
        super(page, TagLabels.INSTRUMENT);
        this.page = page;
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JPanel content = new JPanel(new BorderLayout());
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        setContent(content, true);
        list.addListSelectionListener(new SelectionChangeListener(this, page));
    }

    /** Fills the list from the parameters and selects the page's instrument. */
    public void start() {
        ScanParameterResponse params = page.getParameterResponse();
        model.clear();
        if (params == null || params.getInstrumentList() == null)
            return;
        Instrument current = page.getSettings().getContent().getInstrument();
        for (Iterator it = params.getInstrumentList().iterator(); it.hasNext();) {
            Instrument i = (Instrument) it.next();
            model.addElement(i);
            if (i.equals(current))
                lastSelectedIndex = model.size() - 1;
        }
        if (lastSelectedIndex >= 0 && lastSelectedIndex < model.size())
            list.setSelectedIndex(lastSelectedIndex);
    }

    public void reset() {
        list.clearSelection();
        lastSelectedIndex = -1;
    }

    static JList listOf(ScannerListPanel panel) {
        return panel.list;
    }

    static int lastSelectedIndexOf(ScannerListPanel panel) {
        return panel.lastSelectedIndex;
    }

    static void setLastSelectedIndex(ScannerListPanel panel, int index) {
        panel.lastSelectedIndex = index;
    }

    /** The chosen instrument becomes the page's. */
    static void refresh(ScannerListPanel panel) {
        Object chosen = panel.list.getSelectedValue();
        if (chosen instanceof Instrument)
            panel.page.getSettings().setInstrument((Instrument) chosen);
    }
}
