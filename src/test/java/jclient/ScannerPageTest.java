package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import belvalio.ScannerContent;
import scanner.ScanResultRow;
import scanner.MarketScannerPanel;
import scanner.ScanManager;
import scanner.ScanParameterResponse;
import standin.InProcessStandIn;
import trader.tab.TabPlacement;

/** The market scanner page of a session logged in through the login window, against the stand-in server. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScannerPageTest {
    static InProcessStandIn server;
    static MarketScannerPanel page;

    @BeforeAll
    static void logIn() throws Exception {
        Properties p = new Properties();
        p.setProperty("farms", "usfarm:MARKET_DATA,scanfarm:SCANNER");
        server = new InProcessStandIn(0, p);
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    static void await(String what, Callable<Boolean> condition) throws Exception {
        ServerSessionTest.await(what, condition);
    }

    @Test
    @Order(1)
    void scannerServiceAtStartMakesTheScannerAvailable() throws Exception {
        await("scanner available", () -> App.getInstance().getScannerAccess().isAvailable());
    }

    @Test
    @Order(2)
    void mostActiveScanFillsThePageWithRankedRows() throws Exception {
        ScanManager manager = App.getInstance().getScanManager();
        SwingUtilities.invokeAndWait(() -> manager.getParameters(null));
        await("parameters", () -> manager.getParameters(null).hasData());
        ScanParameterResponse params = manager.getParameters(null);
        ScannerContent content = new ScannerContent();
        content.setInstrument(params.getInstrumentList().findByCode("STK"));
        content.setScanType(params.getScanTypeList().findByCode("MOST_ACTIVE"));
        content.setLocationCode("STK.US.MAJOR");
        content.setMaxItems(3);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getTabManager().openTab(true, content, TabPlacement.DEFAULT));
        await("page open", () -> (page = (MarketScannerPanel) App.getInstance().getTabManager()
                .findTab(t -> t instanceof MarketScannerPanel)) != null);
        // Refresh Scan, as the user presses it: the stand-in ranks its three most traded listed stocks
        SwingUtilities.invokeAndWait(() -> page.getToolbarHelper().actionPerformed(null));
        await("ranked rows", () -> page.getContentTable().getRowCount() == 3);
        assertEquals(76792991, ((ScanResultRow) page.getContentTable().getRowAt(0)).getScanContract().getContractId());
    }

    @Test
    @Order(3)
    void rankedRowsShowTheirSymbolAndLastPrice() throws Exception {
        await("symbol", () -> String.valueOf(page.getScannerTable().getValueAt(0, 0)).startsWith("TSLA"));
        await("last", () -> Double.valueOf(240.0).equals(page.getScannerTable().getValueAt(0, 1)));
    }

    @Test
    @Order(4)
    void popupBuyOnARowMakesAnOrderForItsContract() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JTable table = page.getScannerTable();
            java.awt.Rectangle cell = table.getCellRect(0, 0, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
                    java.awt.event.InputEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
        });
        await("menu", () -> page.getPopupMenu().isShowing());
        SwingUtilities.invokeAndWait(() -> ((javax.swing.JMenuItem) page.getPopupMenu().getComponent(0)).doClick());
        await("buy order", () -> App.getInstance().getOrderManager().getAllOrders().stream()
                .anyMatch(o -> o.getContext() != null && o.getContext().getConid() == 76792991 && o.isBuy()));
    }

    @Test
    @Order(5)
    void hidingThePageSuspendsTheScanAndShowingItResumesIt() throws Exception {
        javax.swing.JComponent view = page.getTabView().getComponent();
        javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, view);
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(0));
        await("suspended", () -> page.getSettings().isSubscribed() && !page.getSettings().isScanning());
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedComponent(view));
        await("resumed", () -> page.getSettings().isScanning());
    }

    @Test
    @Order(6)
    void closingThePageCancelsItsScan() throws Exception {
        ScanManager manager = App.getInstance().getScanManager();
        String id = page.getSettings().getId();
        assertTrue(manager.containsKey(id) && page.getSettings().isSubscribed());
        SwingUtilities.invokeAndWait(() -> App.getInstance().getMainWindow().removePage(page));
        await("cancelled", () -> !page.getSettings().isSubscribed() && !manager.containsKey(id));
    }

    @Test
    @Order(7)
    void choosingTheInstrumentAfterTheScanTypeFillsTheLocationList() throws Exception {
        ScanManager manager = App.getInstance().getScanManager();
        ScannerContent blank = new ScannerContent();
        // a page opened before the parameters are in, as a user's first scanner page
        SwingUtilities.invokeAndWait(() -> {
            manager.clearParameters();
            App.getInstance().getTabManager().openTab(true, blank, TabPlacement.DEFAULT);
        });
        MarketScannerPanel[] p = new MarketScannerPanel[1];
        await("blank page", () -> (p[0] = (MarketScannerPanel) App.getInstance().getTabManager()
                .findTab(t -> t instanceof MarketScannerPanel && t != page)) != null
                && find(p[0].getSummaryView().getComponent(), javax.swing.JList.class).getModel().getSize() > 0);
        SwingUtilities.invokeAndWait(() -> {
            ScanParameterResponse params = manager.getParameters(null);
            find(p[0].getSummaryView().getComponent(), javax.swing.JList.class)
                    .setSelectedValue(params.getScanTypeList().findByCode("MOST_ACTIVE"), false);
            find(p[0].getStatusView().getComponent(), javax.swing.JComboBox.class)
                    .setSelectedItem(params.getInstrumentList().findByCode("STK"));
        });
        await("locations", () -> find(p[0].getResultView().getComponent(), javax.swing.JTree.class).getRowCount() > 0);
    }

    static <T> T find(java.awt.Component c, Class<T> type) {
        if (type.isInstance(c))
            return type.cast(c);
        for (java.awt.Component child : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents()
                : new java.awt.Component[0]) {
            T found = find(child, type);
            if (found != null)
                return found;
        }
        return null;
    }
}
