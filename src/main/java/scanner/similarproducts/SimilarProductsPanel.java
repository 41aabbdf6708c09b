/*
 * Keeps a working copy of the saved similar-products scans from the settings and shows them in a
 * single-selection list with one button per list action. Each action callback changes the working
 * list, then calls rebuild to describe every scan and refill the model, then restore to reselect a
 * scan by key. The selection listener keeps the actions' target and savedSelection in step with
 * the list. Nothing reaches the settings until apply stores a copy of the working list.
 */
package scanner.similarproducts;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Iterator;
import java.util.concurrent.Executor;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.TradingClient;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ScanParameterResponse;
import scanner.Instrument;
import scanner.ScanType;
import scanner.filter.FilterBuilder;
import trader.common.DisplayException;
import veldaren.table.TextInputDialog;

/**
 * The similar-products page of the configuration window: the saved scans, each shown by its HTML
 * description, with Add, Copy, Rename, Edit, Delete and Defaults. Changes are made on a working
 * copy of the list and stored in the settings on apply.
 */
public class SimilarProductsPanel extends JPanel implements ListActions.Listener {
    /**
     * Holds the same scan objects as scanList, so the descriptions rebuild writes into the scans
     * are what the renderer shows.
     */
    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);
    private final ListActions actions = new ListActions(this);
    /**
     * EMPTY is a shared instance, so onAdd and onCopy swap in a fresh list before adding, and
     * apply stores nothing while the list is still EMPTY.
     */
    private SimilarProductsScanList scanList = SimilarProductsScanList.EMPTY;
    /**
     * Key of the last selected scan; -1 until a scan is selected, and restore(-1) clears the
     * selection unless some scan has that key.
     */
    private int savedSelection = -1;

    public SimilarProductsPanel() {
        super(new BorderLayout());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new ScanCellRenderer(this));
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // getSelected is null once the selection is cleared, and setTarget(null) disables
                // Copy, Rename, Edit and Delete.
                actions.setTarget(getSelected());
                if (getSelected() != null)
                    savedSelection = getSelected().getKey();
            }
        });
        JScrollPane scroll = new JScrollPane(list);
        // the page keeps its size however many scans the list holds; the list scrolls
        scroll.setPreferredSize(new java.awt.Dimension(400, 240));
        add(scroll, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Action[] a = actions.getActions();
        for (int i = 0; i < a.length; i++)
            buttons.add(new JButton(a[i]));
        add(buttons, BorderLayout.SOUTH);
        // Every action stays disabled until rebuild calls setLoading(false).
        actions.setLoading(true);
        // Works on copies, so edits reach the settings only through apply; copyOf keeps each name
        // and key and copies the filter.
        scanList = copyOf(TradingClient.instance().getSettings().getSimilarProductsSettings().getSimilarProducts());
        // Queued on the event thread, so it runs only after the constructor has returned.
        SwingUtilities.invokeLater(new ScanListLoadTask(this));
    }

    private static SimilarProductsScanList copyOf(SimilarProductsScanList source) {
        SimilarProductsScanList copy = new SimilarProductsScanList();
        for (Iterator<SimilarProductsScan> it = source.iterator(); it.hasNext();) {
            SimilarProductsScan scan = it.next();
            copy.add(scan.copy(scan.getName(), scan.getKey()));
        }
        return copy;
    }

    private SimilarProductsScan getSelected() {
        return (SimilarProductsScan) list.getSelectedValue();
    }

    /** Describes every scan against the current parameters and shows the list. */
    private void rebuild() {
        // Without usable parameters a scan keeps any description it has, and a scan with none
        // shows its name.
        ScanParameterResponse params = TradingClient.instance().getScannerManager().getParameters(null);
        model.clear();
        for (Iterator<SimilarProductsScan> it = scanList.iterator(); it.hasNext();) {
            SimilarProductsScan scan = it.next();
            if (params != null && params.hasData())
                SimilarProductsFormatter.describeScan(scan, params);
            else if (scan.getDescription() == null)
                scan.setDescription(scan.getName());
            model.addElement(scan);
        }
        actions.setLoading(false);
    }

    /**
     * Linear search for the first scan with that key; selecting it fires the selection listener,
     * which updates the target and savedSelection.
     */
    private void restore(int key) {
        for (int i = 0; i < model.size(); i++) {
            if (((SimilarProductsScan) model.get(i)).getKey() == key) {
                list.setSelectedIndex(i);
                return;
            }
        }
        list.clearSelection();
    }

    /** The scan's name, asked in the text entry dialog; null when cancelled or left empty. */
    private String askName(String start) {
        TextInputDialog dialog = new TextInputDialog(TradingClient.instance().getMainWindow());
        dialog.setInitialText(start);
        dialog.setVisible(true);
        String name = dialog.getResult();
        // An empty name is handled the same way as a cancel.
        return name == null || name.length() == 0 ? null : name;
    }

    /** A new scan of the parameters' first instrument and scan type, named by the user, then edited. */
    public void onAdd() {
        ScanParameterResponse params = TradingClient.instance().getScannerManager().getParameters(null);
        if (params == null || !params.hasData()) {
            Log.log("SimilarProductsMgr: no scanner parameters to make a scan from");
            return;
        }
        String name = askName("");
        if (name == null)
            return;
        if (scanList == SimilarProductsScanList.EMPTY)
            scanList = new SimilarProductsScanList();
        // nextKey is one above the largest key in the list, e.g. keys 1 and 4 give 5.
        SimilarProductsScan scan = new SimilarProductsScan(name, scanList.nextKey(), (Instrument) params.getInstrumentList().get(0),
                (ScanType) params.getScanTypeList().get(0), new AdvancedFilter());
        scanList.add(scan);
        rebuild();
        // The new scan must be selected before onEdit, because onEdit works on the selection.
        restore(scan.getKey());
        onEdit();
    }

    public void onCopy() {
        // With nothing selected, the first scan of the list is copied.
        SimilarProductsScan from = getSelected() != null ? getSelected() : scanList.get(0);
        String name = askName(from.getName());
        if (name == null)
            return;
        if (scanList == SimilarProductsScanList.EMPTY)
            scanList = new SimilarProductsScanList();
        SimilarProductsScan copy = from.copy(name, scanList.nextKey());
        scanList.add(copy);
        rebuild();
        restore(copy.getKey());
    }

    public void onRename() {
        SimilarProductsScan scan = getSelected();
        // With no selection the name stays null, so the method returns before touching a scan.
        String name = scan == null ? null : askName(scan.getName());
        if (name == null)
            return;
        scan.setName(name);
        // A null description makes rebuild fall back to the new name when parameters are missing.
        scan.setDescription(null);
        rebuild();
        restore(scan.getKey());
    }

    /**
     * The scan's filter in the filter editor of its instrument; OK keeps the edited filter, or shows
     * the validation error and keeps the old one.
     */
    public void onEdit() {
        SimilarProductsScan scan = getSelected();
        ScanParameterResponse params = TradingClient.instance().getScannerManager().getParameters(null);
        if (scan == null || params == null || !params.hasData())
            return;
        // The editor offers the filters the parameters list for this scan's instrument, starting
        // from the scan's current filter.
        FilterBuilder editor = new FilterBuilder(params.getFilters(scan.getInstrument()), scan.getFilter(), false);
        if (JOptionPane.showConfirmDialog(this, editor, scan.getName(), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
            return;
        try {
            // On a DisplayException the old filter stays; the list is rebuilt either way.
            scan.setFilter(editor.buildFilter());
        } catch (DisplayException e) {
            e.showDialog(this);
        }
        rebuild();
        restore(scan.getKey());
    }

    public void onDelete() {
        SimilarProductsScan scan = getSelected();
        if (scan == null)
            return;
        scanList.remove(scan);
        // rebuild clears the model and so the selection, and the next line also disables the
        // single-scan actions.
        rebuild();
        actions.setTarget(null);
    }

    /** Back to the default scans of the scanner parameters. */
    public void onDefaults() {
        ScanParameterResponse params = TradingClient.instance().getScannerManager().getParameters(null);
        if (params == null || params.getSimilarProductsDefaults() == null)
            return;
        // Copies, so editing the list never changes the defaults held by the parameters; restore
        // then reselects the last selected key if a default has it.
        scanList = copyOf(params.getSimilarProductsDefaults().getScans());
        rebuild();
        restore(savedSelection);
    }

    /** Stores the working list in the settings. */
    public void apply(boolean apply) {
        // Stores another copy, so later edits in the panel do not alter the stored list;
        // apply(false) does nothing.
        if (apply && scanList != SimilarProductsScanList.EMPTY)
            TradingClient.instance().getSettings().getSimilarProductsSettings().setSimilarProducts(copyOf(scanList));
    }

    /** Selects the scan of that key once the list is shown. */
    public Runnable createOpenTask(final int key) {
        // The task restores by key, so it has to run after the model is filled; execute queues it
        // on the event thread.
        return new Runnable() {
            public void run() {
                restore(key);
            }
        };
    }

    public void execute(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    /**
     * Empties only the shown model; the working list stays as it is.
     */
    public void dispose() {
        model.clear();
    }

    /**
     * Static accessors give package classes that receive the panel, such as the cell renderer and
     * the load task, its private state.
     */
    static ListActions getActions(SimilarProductsPanel panel) {
        return panel.actions;
    }

    static JList getList(SimilarProductsPanel panel) {
        return panel.list;
    }

    static SimilarProductsScan getSelectedScan(SimilarProductsPanel panel) {
        return panel.getSelected();
    }

    static int getSavedSelection(SimilarProductsPanel panel) {
        return panel.savedSelection;
    }

    static SimilarProductsScanList getScanList(SimilarProductsPanel panel) {
        return panel.scanList;
    }

    static void setScanList(SimilarProductsPanel panel, SimilarProductsScanList list) {
        panel.scanList = list;
    }

    static void rebuildList(SimilarProductsPanel panel) {
        panel.rebuild();
    }

    static void restoreSelection(SimilarProductsPanel panel, int key) {
        panel.restore(key);
    }

    /**
     * The context is the panel itself.
     */
    static Object getScannerContext(SimilarProductsPanel panel) {
        return panel;
    }
}
