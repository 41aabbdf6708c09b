/*
 * Tests that the index list and the bond lookup answer from an InProcessStandIn server, and that
 * the HTML summary panel of a column table shows the values its rows share. One server and one
 * login through ServerSessionTest.logIn serve the whole class, and stop closes the server. Each
 * wait goes through ServerSessionTest.await, which reads its condition on the Swing thread until
 * it holds or about 20 s pass.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

/** Lists of securities the server gives (the index list, the bonds of a symbol) and the summary of rows of securities. */
class SecurityListsJobsTest {
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        // One server per class; logIn returns only once the main window shows, so every test
        // starts with a logged-in session.
        server = new InProcessStandIn();
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void indexListHoldsTheServersIndexesSortedWithTheirDescriptions() throws Exception {
        index.IndexManager list = index.IndexManager.getInstance();
        // The listener does nothing; the test only needs the subscription made before it polls
        // getStatus for SUCCESS.
        list.subscribe(source -> { });
        ServerSessionTest.await("index list loaded", () -> list.getStatus() == index.IndexLoadStates.STATUS.SUCCESS);
        // the basket one is left out
        assertEquals("[INDU@NYSE, SPX@CBOE, VIX@CBOE]", list.getIndexes().toString());
        assertEquals("S&P 500 Stock Index", ((index.IndexInfo) list.getIndexes().get(1)).getDescription());
    }

    @Test
    void bondManagerGivesThePickerTheBondsOfASymbol() throws Exception {
        // A one-slot array lets the anonymous picker hand its result back; await polls the slot
        // until the callback has filled it.
        quadator.BondList[] got = new quadator.BondList[1];
        TradingClient.getInstance().getBondManager().requestBond("882724AC1", new quadator.BondPicker("TXS 5 04/01/40") {
            public void onBondsReceived(String symbol, quadator.BondList bonds) {
                got[0] = bonds;
            }
        });
        ServerSessionTest.await("bonds", () -> got[0] != null);
        // Of the bonds returned, the one listed on SMART must carry conid 90003.
        assertEquals(90003, got[0].findBondByExchange("SMART").getConid());
    }

    @Test
    void summaryPanelShowsTheValuesAllRowsShareAndHidesTheirColumns() throws Exception {
        elrelin.ColumnIdList ids = new elrelin.ColumnIdList();
        ids.add(elrelin.ColumnIdEnum.SYMBOL);
        ids.add(elrelin.ColumnIdEnum.CUSIP);
        String[][] bonds = { { "TXS", "882724AC1" }, { "TXS", "882724AD9" } };
        elrelin.RowSource rows = new elrelin.RowSource() {
            public int size() {
                return 2;
            }

            public Row getRow(int i) {
                // Column ordinal 0 reads a row's first field and every other column reads its
                // second, so both rows give TXS first and different second fields.
                return (column, context) -> bonds[i][column.ordinal() == 0 ? 0 : 1];
            }
        };
        elrelin.ColumnTableModel table = new elrelin.ColumnTableModel(new elrelin.ColumnSet(ids), rows, true);
        elrelin.HtmlSummaryPanel[] panel = new elrelin.HtmlSummaryPanel[1];
        // The panel is built and refreshed on the Swing thread, and invokeAndWait returns only
        // after refresh, so the text read next holds the result.
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            panel[0] = new elrelin.HtmlSummaryPanel(new elrelin.SummaryModel() {
                public elrelin.RowSource getRows() {
                    return rows;
                }

                public elrelin.ColumnTableModel getTableModel() {
                    return table;
                }
            });
            panel[0].refresh();
        });
        String html = TradingPageTest.find(panel[0], javax.swing.JTextPane.class).getText();
        // Symbol is equal in both rows, so it shows with its bold header; the two CUSIPs differ,
        // so neither shows.
        assertEquals(true, html.contains("<b>Symbol</b>") && html.contains("TXS") && !html.contains("882724"), html);
        // The shared Symbol column leaves the table model, so only CUSIP remains.
        assertEquals(java.util.List.of(elrelin.ColumnIdEnum.CUSIP), table.getColumns());
    }
}
