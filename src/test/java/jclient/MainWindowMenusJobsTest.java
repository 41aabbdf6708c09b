/*
 * Exercises menu commands of a logged-in main window against an in-process server started once for
 * the class. Menu items are found by their text in the window's menu bar and clicked on the event
 * thread. Items that open a file chooser are clicked with invokeLater, and choose then waits for
 * the chooser and approves a file from the settings folder. Each check waits on a visible result:
 * a settings file written, a setting or the tabs restored, rows sorted or deselected, a panel
 * shown or hidden, a page moved to its own window, or a file written by a shell script acting as
 * the browser.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

/**
 * The main window's menus: File > Save Settings As and Restore Settings; View > Sort Tickers,
 * Deselect, Show/Hide Rapid Order Entry and Detach Page; the pages' Sort Pages; a Help menu quick link opened in the browser.
 */
class MainWindowMenusJobsTest {
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void settingsSavedAsANameAreRestoredFromIt() throws Exception {
        // The auto-export file name is the marker: saved.csv goes into the saved settings,
        // changed.csv is set afterwards, and only the restore brings saved.csv back.
        belvalio.SystemSettings system = App.getInstance().getSettings().getSystem();
        system.setAutoExportFile("saved.csv");
        SwingUtilities.invokeAndWait(() -> veldaren.newpage.NewPageDialog.addTickerPage(App.getInstance(), "Kept"));
        choose("Save Settings As", "desk2");
        // Save As writes the name given in the chooser plus .xml into the settings folder.
        File saved = new File(App.getInstance().getSettingsDir(), "desk2.xml");
        ServerSessionTest.await("desk2.xml written", saved::exists);
        system.setAutoExportFile("changed.csv");
        // a file that is no settings file is refused with the bundle's text, not its key
        choose("Restore Settings", "desk2.txt");
        javax.swing.JOptionPane[] refusal = new javax.swing.JOptionPane[1];
        ServerSessionTest.await("refusal shown", () -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // Keeps the last option pane found among the showing dialogs, or the earlier value
                // when none turns up in this pass.
                refusal[0] = w.isShowing() && w instanceof javax.swing.JDialog
                        ? TradingPageTest.find((javax.swing.JDialog) w, javax.swing.JOptionPane.class) : refusal[0];
            }
            return refusal[0] != null;
        });
        assertEquals("Please select a valid settings file (.xml).", refusal[0].getMessage());
        // The refusal's dialog is closed before the next restore.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(refusal[0]).dispose());
        // Added after the save, so the restore must remove it while Kept, which the saved file
        // holds, comes back.
        SwingUtilities.invokeAndWait(() -> veldaren.newpage.NewPageDialog.addTickerPage(App.getInstance(), "Second"));
        choose("Restore Settings", "desk2.xml");
        ServerSessionTest.await("setting restored",
                () -> "saved.csv".equals(App.getInstance().getSettings().getSystem().getAutoExportFile()));
        // the window shows the restored file's pages: the page added since is gone
        javax.swing.JTabbedPane tabs = App.getInstance().getMainWindow().getPages();
        ServerSessionTest.await("pages restored", () -> tabs.indexOfTab("Kept") >= 0 && tabs.indexOfTab("Second") < 0);
    }

    @Test
    void viewMenuSortsTickersShowsAndHidesRapidEntryAndDetachesThePage() throws Exception {
        TablePageModel[] page = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            // ZZZ goes in before AAA, so Sort Tickers has an order to change.
            page[0] = TablePageModel.create("Sorted", App.getInstance().getAccount(), null, null, jcolumn.ColumnLayout.parse(null), false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            App.getInstance().getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page[0].getTable().setValueAt("ZZZ", 0, 0);
            page[0].getTable().setValueAt("AAA", 1, 0);
        });
        // Both rows need quotes before the sort.
        ServerSessionTest.await("quoted", () -> TradingPageTest.hasQuote(page[0], 0) && TradingPageTest.hasQuote(page[0], 1));
        click("Sort Tickers");
        assertEquals("AAA", page[0].getRow(0).getContext().getSymbol());
        assertEquals("ZZZ", page[0].getRow(1).getContext().getSymbol());
        // Row 1 is selected so Deselect has a selection to clear.
        SwingUtilities.invokeAndWait(() -> page[0].getTable().setRowSelectionInterval(1, 1));
        click("Deselect");
        assertEquals(0, page[0].getTable().getSelectedRowCount());
        click("Show Rapid Order Entry");
        assertTrue(TradingPageTest.find(ServerSessionTest.window(), RapidOrderPanel.class).isShowing());
        click("Hide Rapid Order Entry");
        assertTrue(!TradingPageTest.find(ServerSessionTest.window(), RapidOrderPanel.class).isShowing());
        click("Detach Page");
        // After Detach Page, the table's window must be a new, showing window and not the main
        // one.
        java.awt.Window own = SwingUtilities.getWindowAncestor(page[0].getTable());
        assertTrue(own != ServerSessionTest.window() && own.isShowing(), "page window: " + own);
    }

    @Test
    void sortPagesKeepsTwoPagesOfOneTitle() throws Exception {
        javax.swing.JTabbedPane tabs = App.getInstance().getMainWindow().getPages();
        int[] count = new int[2];
        // Both pages are added and the sort is run in one event-thread task, with the tab count
        // taken before and after.
        SwingUtilities.invokeAndWait(() -> {
            veldaren.newpage.NewPageDialog.addTickerPage(App.getInstance(), "Twin");
            veldaren.newpage.NewPageDialog.addTickerPage(App.getInstance(), "Twin");
            count[0] = tabs.getTabCount();
            App.getInstance().getWorkspace().getActions().getSortPagesAction().actionPerformed(null);
            count[1] = tabs.getTabCount();
        });
        assertEquals(count[0], count[1]);
        // The tab after the first Twin is also Twin: the sort keeps both pages and places them
        // side by side.
        assertEquals("Twin", tabs.getTitleAt(tabs.indexOfTab("Twin") + 1));
    }

    @Test
    void quickLinkOpensItsAddressInTheBrowser() throws Exception {
        Path dir = Files.createTempDirectory("browser");
        // A shell script serves as the browser and writes its first argument, the opened address,
        // into a file named opened in the same folder.
        Path script = Files.writeString(dir.resolve("browse.sh"), "printf '%s' \"$1\" > " + dir.resolve("opened") + "\n");
        App.getInstance().getSettings().setBrowser("/bin/sh " + script);
        click("Quick Start Guide");
        ServerSessionTest.await("browser opened", () -> Files.exists(dir.resolve("opened"))
                && Files.readString(dir.resolve("opened")).equals("http://localhost:8080/quickstart.html"));
        // an account-management link goes through the same browser launcher
        click("Account Management");
        // The second link overwrites the same file, so only its own address is compared.
        ServerSessionTest.await("account page opened",
                () -> Files.readString(dir.resolve("opened")).equals("http://localhost/sso?action=AccountManagement"));
    }

    static void click(String item) throws Exception {
        // invokeAndWait is used for items that open no modal window.
        SwingUtilities.invokeAndWait(() -> TradingPageJobsTest.menuItem(ServerSessionTest.window().getJMenuBar(), item).doClick());
    }

    /** Picks the menu item, then the named file of the settings folder in its file chooser. */
    static void choose(String item, String name) throws Exception {
        // invokeLater, because the chooser is modal and the click would not return while it shows.
        SwingUtilities.invokeLater(() -> TradingPageJobsTest.menuItem(ServerSessionTest.window().getJMenuBar(), item).doClick());
        JFileChooser[] chooser = new JFileChooser[1];
        ServerSessionTest.await("file chooser", () -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog) {
                    // A later dialog without a chooser sets the slot back to null, so the last
                    // showing dialog scanned decides.
                    chooser[0] = TradingPageTest.find((javax.swing.JDialog) w, JFileChooser.class);
                }
            }
            return chooser[0] != null;
        });
        SwingUtilities.invokeAndWait(() -> {
            // Selecting and approving acts as the user picking this file; the file need not exist
            // yet, as the Save As case shows.
            chooser[0].setSelectedFile(new File(App.getInstance().getSettingsDir(), name));
            chooser[0].approveSelection();
        });
    }
}
