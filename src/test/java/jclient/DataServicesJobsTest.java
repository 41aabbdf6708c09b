package jclient;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

/**
 * Data services of the stand-in server: fundamentals reports for a contract on a page (its
 * company calendar, its fundamentals window, the report an API socket client asks for) and the
 * penny options page's own connection.
 */
class DataServicesJobsTest {
    /**
     * Shared by all tests: created in logIn and closed in stop, so every test talks to the same
     * logged-in session.
     */
    static InProcessStandIn server;
    /**
     * Context of the first row of a page typed with AAPL, taken once after login and reused by the
     * calendar test.
     */
    static OrderContext aapl;

    @BeforeAll
    static void logIn() throws Exception {
        java.util.Properties p = new java.util.Properties();
        // Each entry is a farm name and its kind joined by a colon, and the entries are separated
        // by commas.
        p.setProperty("farms", "usfarm:MARKET_DATA,pennyhmds:HMDS");
        server = new InProcessStandIn(0, p);
        ServerSessionTest.logIn(server);
        // Read after login, so the row already belongs to the logged-in client when the tests use
        // its context.
        aapl = TradingPageTest.typedPage("Funds", "AAPL").getRow(0).getContext();
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void companyCalendarListsTheServersEvents() throws Exception {
        // The view is built and shown on the event thread, and invokeAndWait returns only after
        // show has run.
        SwingUtilities.invokeAndWait(() -> new feature.company.CalendarView().show(aapl));
        // Polls because the events come from the server later: the test passes once any showing
        // window has a table with exactly two rows, one for the earnings and one for the dividend.
        ServerSessionTest.await("earnings and dividend listed", () -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // Window.getWindows also returns windows left over from earlier tests, so only
                // showing windows are searched.
                JTable events = w.isShowing() ? TradingPageTest.find(w, JTable.class) : null;
                if (events != null && events.getRowCount() == 2) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Fundamentals > Fundamentals on a page row opens the window of the server's report on its symbol. */
    @Test
    void fundamentalsOfARowShowTheServersReport() throws Exception {
        TablePageModel page = TradingPageTest.typedPage("Figures", "AAPL");
        SwingUtilities.invokeAndWait(() -> {
            // Row 0, the AAPL row, is selected before the action runs on the table.
            page.getTable().changeSelection(0, 0, false, false);
            try {
                pelbetec.ShowFundamentalsAction.INSTANCE.perform(App.getInstance(), page.getTable());
            } catch (pelbetec.HotkeyException e) {
                // A lambda passed to invokeAndWait cannot throw the checked HotkeyException, so it
                // is rethrown unchecked; invokeAndWait then fails the test with an
                // InvocationTargetException.
                throw new IllegalStateException(e);
            }
        });
        ServerSessionTest.await("report shown", () -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // Only a showing JFrame whose title ends with the symbol counts, and its first
                // text pane holds the report.
                javax.swing.JTextPane report = w.isShowing() && w instanceof javax.swing.JFrame
                        && ((javax.swing.JFrame) w).getTitle().endsWith("AAPL") ? TradingPageTest.find(w, javax.swing.JTextPane.class) : null;
                // Both the field name and the value must appear; 190.50 is the same AAPL last
                // price that the socket test expects in its report.
                if (report != null && report.getText().contains("LAST") && report.getText().contains("190.50")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    void pennyOptionsPageListsUnderlyingsAndSubscribesOne() throws Exception {
        // Opens the new page dialog at kind index 3, the page kind whose table lists the
        // underlyings.
        SwingUtilities.invokeAndWait(() -> veldaren.newpage.NewPageDialog.open(TradingClient.getInstance(), 3));
        // A one-element array, because the polling lambda can only assign through a captured final
        // reference.
        renretec.UnderlyingTable[] table = new renretec.UnderlyingTable[1];
        ServerSessionTest.await("underlyings with penny options listed", () -> {
            table[0] = TradingPageTest.find(ServerSessionTest.window(), renretec.UnderlyingTable.class);
            // The list is complete when it has six rows; an earlier poll may find a partly filled
            // table.
            return table[0] != null && table[0].getRowCount() == 6;
        });
        renretec.Quote aaplRow = (renretec.Quote) ((renretec.UnderlyingTableModel) table[0].getModel()).getRow(0);
        // The message is the symbol, so a failure shows which underlying came first instead of
        // AAPL.
        assertTrue("AAPL".equals(aaplRow.getSymbol()) && aaplRow.getContractCount() == 76, aaplRow.getSymbol());
        // Update time before subscribing. The 5 ms sleep makes any later update strictly newer,
        // even if the clock only counts milliseconds.
        long listed = aaplRow.getLastUpdate();
        Thread.sleep(5);
        // the underlyings table's Subscribe
        SwingUtilities.invokeAndWait(() -> ((renretec.RenreTecConnection) TradingClient.getInstance().getPennyStatus())
                .removeUnderlying("AAPL"));
        // Passes only when a quote arrives after the subscription and moves the row's update time
        // past the saved value.
        ServerSessionTest.await("AAPL's penny quote", () -> aaplRow.getLastUpdate() > listed);
    }

    @Test
    void apiSocketClientGetsTheReportOrAnError() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed before serve so
        // that ClientSession can bind the same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Starts the session listening on that port before the client socket connects to it.
        ixnorel.ClientSession.serve(port);
        try (Socket api = new Socket("127.0.0.1", port)) {
            // Four message-52 requests, version 1, with ticker ids 7, 8, 5 and 6: AAPL on SMART,
            // NOPE on SMART, BAD$ on SMART, and AAPL with an empty exchange.
            api.getOutputStream().write((String.join("\0", "52", "1", "7", "", "STK", "AAPL", "USD", "SMART", "", "RATIOS")
                    + "\n" + String.join("\0", "52", "1", "8", "", "STK", "NOPE", "USD", "SMART", "", "RATIOS")
                    + "\n" + String.join("\0", "52", "1", "5", "", "STK", "BAD$", "USD", "SMART", "", "RATIOS")
                    + "\n" + String.join("\0", "52", "1", "6", "", "STK", "AAPL", "USD", "", "", "RATIOS") + "\n").getBytes());
            StringBuilder got = new StringBuilder();
            InputStream in = api.getInputStream();
            // A 20-second read timeout makes a missing reply fail with SocketTimeoutException
            // instead of blocking forever.
            api.setSoTimeout(20000);
            // Reads one character at a time until a marker from each of the four replies has
            // arrived: MKTVALUE from the report, "for NOPE", "the request" and "exchange".
            while (!(got.indexOf("MKTVALUE") > 0 && got.indexOf("for NOPE") > 0 && got.indexOf("the request\0") > 0 && got.indexOf("exchange\0") > 0)) {
                got.append((char) in.read());
            }
            // The data reply is message 51, version 1, for ticker 7, and it carries the report
            // text itself.
            assertTrue(got.indexOf("51\0" + "1\0" + "7\0SYMBOL=AAPL;LAST=190.50") >= 0, got.toString());
            // NOPE is on no page: looked up on the server, which has no report for it
            assertTrue(got.indexOf("4\0" + "2\0" + "8\0" + "430\0Fundamentals data error: No fundamentals for NOPE") >= 0, got.toString());
            // refused by the client's own checks (a symbol with '$', no exchange): the API's error for the ticker
            assertTrue(got.indexOf("4\0" + "2\0" + "5\0" + "200\0No security definition has been found for the request\0") >= 0, got.toString());
            // Error replies are message 4 version 2, then the ticker id, code and text; ticker 6,
            // the empty exchange, gets code 321.
            assertTrue(got.indexOf("4\0" + "2\0" + "6\0" + "321\0Error validating request: Please enter exchange\0") >= 0, got.toString());
        }
    }

    @Test
    void apiClientGetsTheDepthBook() throws Exception {
        // Captures everything the session writes, so no socket is needed; the polls below read it
        // as text.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // The session writes to out; onRequest is then called directly with a message id and its
        // fields.
        ixnorel.ClientSession api = new ixnorel.ClientSession(2, out);
        // Message 10 asks for a depth book for ticker 9, AAPL on SMART, with 5 as its last field.
        api.onRequest(10, new ixnorel.MessageFieldReader(String.join("\0", "1", "9", "", "STK", "AAPL", "USD", "SMART", "5")));
        // ask row 1 (side 1) inserted (operation 0): 200 at 190.52
        ServerSessionTest.await("ask row 1", () -> out.toString().contains("12\0" + "1\0" + "9\0" + "1\0" + "0\0" + "1\0" + "190.52\0" + "200\0"));
        // AAPL (a page row, SMART) asked on ISLAND: ISLAND's own book, 50 more shares a level (level 2 rows)
        api.onRequest(10, new ixnorel.MessageFieldReader(String.join("\0", "1", "10", "", "STK", "AAPL", "USD", "ISLAND", "5")));
        // The ISLAND reply is message 13. Its expected fields are: ticker 10, position 1, an empty
        // field, operation 0, side 1, price 190.52 and size 100.
        ServerSessionTest.await("ISLAND ask row 1", () -> out.toString().contains("13\0" + "1\0" + "10\0" + "1\0" + "\0" + "0\0" + "1\0" + "190.52\0" + "100\0"));
        // a third book reaches the limit (3); a fourth gets the API's error
        api.onRequest(10, new ixnorel.MessageFieldReader(String.join("\0", "1", "11", "", "STK", "MSFT", "USD", "SMART", "5")));
        // MSFT's book, the third one, is still served; only its reply header is checked.
        ServerSessionTest.await("MSFT book", () -> out.toString().contains("12\0" + "1\0" + "11\0"));
        api.onRequest(10, new ixnorel.MessageFieldReader(String.join("\0", "1", "12", "", "STK", "TSLA", "USD", "SMART", "5")));
        // The fourth book, TSLA on ticker 12, gets error 309 instead of a book.
        ServerSessionTest.await("over the limit", () -> out.toString().contains("4\0" + "2\0" + "12\0" + "309\0"));
        // cancelled books are released: a later request is served
        for (String ticker : new String[] { "9", "10", "11" }) {
            // Message 11 cancels a book by its ticker id; all three books held are cancelled.
            api.onRequest(11, new ixnorel.MessageFieldReader(String.join("\0", "1", ticker)));
        }
        api.onRequest(10, new ixnorel.MessageFieldReader(String.join("\0", "1", "13", "", "STK", "NVDA", "USD", "SMART", "5")));
        // NVDA's book being served shows that the cancels freed the slots counted against the
        // limit.
        ServerSessionTest.await("NVDA book", () -> out.toString().contains("12\0" + "1\0" + "13\0"));
    }
}
