package scanner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

import trader.common.DisplayException;
import trader.common.tag.TagLabels;

/**
 * The toolbar buttons of a scanner page: the Refresh button, which runs the scan again, and the
 * state of the buttons that follow the page's settings (refresh is offered only while the scan
 * can be refreshed).
 */
public class ToolbarHelper implements ActionListener {
    private final ScannerPage2 page;
    private JButton refreshButton;
    private boolean busy;

    public ToolbarHelper(ScannerPage2 page) {
        this.page = page;
    }

    static boolean isBusy(ToolbarHelper helper) {
        return helper.busy;
    }

    public JButton createRefreshButton() {
        refreshButton = new JButton(TagLabels.REFRESH_SCAN.getText());
        refreshButton.addActionListener(this);
        return refreshButton;
    }

    /** Runs the scan again with the page's current choices. */
    public void actionPerformed(ActionEvent e) {
        busy = true;
        try {
            page.reloadScanner();
        } catch (DisplayException ex) {
            ex.showMessage();
        } finally {
            busy = false;
        }
    }

    /** Brings the buttons in line with the page's settings. */
    public void updateButtons() {
        busy = true;
        try {
            if (refreshButton != null) {
                refreshButton.setEnabled(page.getSettings().canRefresh());
            }
            JToolBar bar = page.getToolBar();
            if (bar != null) {
                bar.revalidate();
                bar.repaint();
            }
        } finally {
            busy = false;
        }
    }

    /** Back to the state of a fresh page: refresh offered. */
    public void reset() {
        busy = false;
        if (refreshButton != null) {
            refreshButton.setEnabled(true);
        }
    }
}
