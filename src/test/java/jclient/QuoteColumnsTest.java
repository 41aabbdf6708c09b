/*
 * Logs in to an in-process server and checks the values of columns on ticker pages. One test picks
 * columns through a ColumnSelector, builds a page on that layout and reads the cells of the AAPL
 * row. The other subscribes a hand-made contract to a layout's ticks and reads the auction values
 * from its market data and from column 378. await is the polling helper both tests share.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jcolumn.ColumnSelector;
import jcolumn.Layout;
import jcolumn.TickerColumns;
import standin.InProcessStandIn;

/**
 * Columns picked in the layout editor of a ticker page show the values of the stand-in's ticks:
 * change, change % and close from the quote, the auction columns from the generic auction tick.
 */
class QuoteColumnsTest {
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

    /**
     * Polls up to 150 times, 100 ms apart (about 15 seconds), then checks the condition once more
     * inside assertEquals, so a timeout fails the test.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 150 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertEquals(true, condition.call());
    }

    @Test
    void pickedColumnsShowChangeAndClose() throws Exception {
        Layout layout = new Layout("Q", new TickerColumns());
        TablePageModel[] page = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            ColumnSelector editor = new ColumnSelector(layout);
            editor.setChosen(TickerColumns.CHANGE, true);
            editor.setChosen(TickerColumns.CHANGE_PERCENT, true);
            // Column id 24 is chosen along with the two change columns; commit applies the choices
            // to the layout that the page is built on.
            editor.setChosen(24, true);
            editor.commit();
            page[0] = TablePageModel.create("Q", App.getInstance().getAccount(), null, null, layout, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            App.getInstance().getPageManager().addPage(page[0], null, new belvalio.MainContent(),
                    trader.tab.TabPlacement.DEFAULT);
            page[0].setValueAt("AAPL", 0, 0);
        });
        await(() -> page[0].getRow(0).getContext() != null && page[0].getRow(0).getContext().getMarketData().hasLastPrice());
        // Only the three chosen columns make up the page.
        assertEquals(3, page[0].getColumnCount());
        assertEquals("+5.50", page[0].getValueAt(0, layout.getColumns().indexOfColumnId(TickerColumns.CHANGE)));
        // +2.97% agrees with 5.50 / 185.00 = 0.0297, rounded to two places.
        assertEquals("+2.97%", page[0].getValueAt(0, layout.getColumns().indexOfColumnId(TickerColumns.CHANGE_PERCENT)));
        assertEquals("185.00", page[0].getValueAt(0, layout.getColumns().indexOfColumnId(24)));
    }

    @Test
    void auctionTickOfTheStandInFillsTheAuctionColumns() throws Exception {
        OrderContext nyse = new OrderContext(4242, "NYQ", jfix.PositionType2.STOCK, "NYSE", "USD");
        // The contract is put in the client's contract cache before its ticks are subscribed.
        jclient.TradingClient.getInstance().getContractCache().put(nyse);
        Layout layout = new Layout("A", new TickerColumns());
        layout.getColumns().addColumnIfAbsent(377);
        layout.getColumns().addColumnIfAbsent(378);

        TickerColumns.subscribeTicks(layout, nyse, this);
        assertEquals(true, nyse.getSubscriptions().isSubscribed(torlerel.TorleRelTags.AUCTION));
        // getAuctionPrice holds Double.MAX_VALUE until the auction price arrives; the wait ends on
        // the first real value.
        await(() -> nyse.getMarketData().getAuctionPrice() != Double.MAX_VALUE);
        // An empty anonymous subclass is enough to hand the contract to the column's getCellValue.
        TableRow row = new TableRow(nyse) { };
        assertEquals(52.0, nyse.getMarketData().getAuctionPrice(), 1e-9);
        assertEquals("55000", layout.getColumnById(378).getCellValue(row));
        assertEquals(-100, nyse.getMarketData().getImbalance());
    }
}
