package scanner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import trader.common.qfilter.QuickFilter;

/**
 * The scan type chooser of a scanner page: a quick-filter field over the list of the page's scan
 * types. Choosing a type puts it into the page's settings (see ScanTypeSelectionListener).
 */
class ListFilterPanel extends JPanel
{
    /** The scan types that passed the last filtering. */
    private static final List filterItems = new ArrayList();

    private final ScannerView view;
    private final ScannerPageModel settings;
    private final QuickFilter filterField = new QuickFilter(new JTextField(), null);
    private final JList typeList = new JList();
    private final JScrollPane listView = new JScrollPane(typeList);
    private boolean selectionEmpty = true;

    ListFilterPanel(ScannerView view, ScannerPageModel settings)
    {
        super(new BorderLayout());
        this.view = view;
        this.settings = settings;
        ScanTypeSelectionListener listener = new ScanTypeSelectionListener(this);
        typeList.setCellRenderer(new ScanTypeRenderer(this, listener));
        typeList.addListSelectionListener(listener);
        filterField.addListener(new FilterChangeListener(this));
        filterField.getField().addActionListener(new FocusSearchListener(this));
        add(filterField.getField(), BorderLayout.NORTH);
        add(listView, BorderLayout.CENTER);
        update();
    }

    /** Fills the list with the page's scan types whose name holds the filter text. */
    void update()
    {
        String text = filterField.getText().toLowerCase();
        List types = view.getScanTypes();
        synchronized (filterItems) {
            filterItems.clear();
            if (types != null) {
                for (Object t : types) {
                    if (text.length() == 0 || String.valueOf(t).toLowerCase().contains(text))
                        filterItems.add(t);
                }
            }
            typeList.setListData(filterItems.toArray());
        }
        ScanType current = settings.getScanType();
        if (current != null)
            typeList.setSelectedValue(current, true);
    }

    boolean isFilterEnabled()
    {
        return filterField.getText().length() > 0;
    }

    static List getFilterItems()
    {
        synchronized (filterItems) {
            return new ArrayList(filterItems);
        }
    }

    ScannerPageModel getScanSettings()
    {
        return settings;
    }

    ContractHolder getContractHolder()
    {
        return settings;
    }

    ScannerView getView()
    {
        return view;
    }

    /** Where the scan type locations are looked up. */
    ListFilterPanel getLocationModel()
    {
        return this;
    }

    /** The server's location tree (the same tree for every instrument). */
    LocationTree getTree(Instrument instrument, boolean create)
    {
        ScanParameterResponse params = view.getScanParameters();
        return params == null ? null : params.getLocationTree();
    }

    boolean isSelectionEmpty()
    {
        return selectionEmpty;
    }

    static QuickFilter filterFieldOf(ListFilterPanel panel)
    {
        return panel.filterField;
    }

    static JList typeListOf(ListFilterPanel panel)
    {
        return panel.typeList;
    }

    static Component listViewOf(ListFilterPanel panel)
    {
        return panel.listView;
    }

    static void setSelectionEmpty(ListFilterPanel panel, boolean empty)
    {
        panel.selectionEmpty = empty;
    }
}
