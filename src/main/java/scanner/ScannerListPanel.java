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
 * The type cell of the scanner header: the scan types of the scanner parameters, one of which is
 * chosen. A cleared selection goes back to the last chosen row (SelectionChangeListener); the
 * chosen scan type becomes the page's scan type.
 */
public class ScannerListPanel extends ScannerPanel {
    private final MarketScannerPanel page;
    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);
    private int lastSelectedIndex = -1;

    public ScannerListPanel(MarketScannerPanel page) {
        super(page, TagLabels.SCAN_TYPE);
        this.page = page;
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JPanel content = new JPanel(new BorderLayout());
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        setContent(content, true);
        list.addListSelectionListener(new SelectionChangeListener(this, page));
    }

    /** Fills the list from the parameters and selects the page's scan type. */
    public void start() {
        ScanParameterResponse params = page.getParameterResponse();
        model.clear();
        if (params == null || params.getScanTypeList() == null)
            return;
        ScanType current = page.getSettings().getContent().getScanType();
        lastSelectedIndex = -1;
        for (Iterator it = params.getScanTypeList().iterator(); it.hasNext();) {
            ScanType i = (ScanType) it.next();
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

    /** The chosen scan type becomes the page's. */
    static void refresh(ScannerListPanel panel) {
        Object chosen = panel.list.getSelectedValue();
        if (chosen instanceof ScanType)
            panel.page.getSettings().setScanType((ScanType) chosen);
    }
}
