/*
 * Checks what a session logged in to an InProcessStandIn server receives and how the client uses
 * it. The account's clearing list becomes the clearing firm of sell orders, a bulletin is handled
 * without being kept in the received list, and a symbol lookup's headlines reach the news page's
 * table, date filters, feeds panel and rotator. One server and login serve the whole class and are
 * closed in stop. The local await polls on the calling thread, unlike ServerSessionTest.await,
 * which reads its condition on the Swing thread.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.rss.ItemLauncher;
import feature.rss.styled.DateFilter;
import jfix.FixMessage;
import standin.InProcessStandIn;

/** What the stand-in sends a logged-in session: the clearing list of its account, headlines of looked-up symbols. */
class ServerListsTest {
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

    static TradingClient client() {
        return TradingClient.getInstance();
    }

    /**
     * Polls every 100 ms up to 200 times, about 20 s, then reads the condition once more for the
     * assertion, so a condition met at the last moment still passes and a failure is labelled with
     * what.
     */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.call(), what);
    }

    @Test
    void clearingListOfTheAccountReachesTheOrderPanels() throws Exception {
        TradingClient client = TradingClient.getInstance();
        // The list arrives some time after login, so it is polled until it splits into two
        // comma-separated entries.
        await("clearing list", () -> client.getClearingList().split(",").length == 2);
        assertTrue(client.getClearingList().matches("[A-Z]{4},[A-Z]{4}"), client.getClearingList());
        // the broker chosen for a sell order goes out as its clearing firm (439); a buy has none
        FixOrder order = new FixOrder();
        order.setClearingBroker(client.getClearingList().split(",")[1]);
        order.setSide(FixOrder.SELL);
        // For the sell, tag 439 of the 'D' message carries the second clearing broker; the same
        // order set to buy leaves 439 null.
        assertEquals(client.getClearingList().split(",")[1], OrderManager.toMessage(order, 'D').get(439));
        order.setSide(FixOrder.BUY);
        assertNull(OrderManager.toMessage(order, 'D').get(439));
    }

    @Test
    void messagesOfTheLoggedInSessionAreHandledNotKept() throws Exception {
        // The size is taken before the bulletin; an unchanged size afterwards means the handled
        // message was not added to the received list.
        int kept = client().getReceived().size();
        server.bulletin('1', "Regular bulletin");
        // Tag 58 of the stored bulletin must hold the text the server sent.
        await("bulletin", () -> client().getBulletins().getMessage() != null
                && "Regular bulletin".equals(client().getBulletins().getMessage().get(58)));
        assertEquals(kept, client().getReceived().size());
    }

    @Test
    void headlineOfALookedUpSymbolIsListedUnderItsDateFilter() throws Exception {
        // A 'c' message with tag 55 set to IBM and tag 320 set to 1 asks the server about IBM; the
        // headlines checked below come from its reply.
        FixMessage lookup = new FixMessage('c');
        lookup.set(55, "IBM");
        lookup.set(320, "1");
        TradingClient.getInstance().send(lookup);
        // the news page's date filter box: each filter lists the headlines of its dates, None all of them
        feature.rss.styled.NewsPanel news = new feature.rss.styled.NewsPanel(null);
        javax.swing.JTable table = TradingPageTest.find(news, javax.swing.JTable.class);
        javax.swing.JComboBox<?> filters = TradingPageTest.find(news, javax.swing.JComboBox.class);
        // Four headlines in all: each of the four date filters below must show exactly one, and
        // NONE must show all four.
        await("headlines", () -> table.getRowCount() == 4);
        assertTrue(ItemLauncher.DEFAULT_SOURCE.getNews().get(0).getTitle().startsWith("IBM trades at "));
        for (DateFilter f : new DateFilter[] { DateFilter.TODAY, DateFilter.YESTERDAY, DateFilter.LAST_WEEK, DateFilter.ARCHIVE }) {
            // The selection changes on the Swing thread and is waited for, so the row count read
            // next reflects that filter.
            javax.swing.SwingUtilities.invokeAndWait(() -> filters.setSelectedItem(f));
            assertEquals(1, table.getRowCount(), f.getLabel());
        }
        javax.swing.SwingUtilities.invokeAndWait(() -> filters.setSelectedItem(DateFilter.NONE));
        assertEquals(4, table.getRowCount());
        // the news page's feeds panel follows IBM: a row for its feed, and the rotator shows its headline
        feature.rss.styled.NewsFeedsPanel feeds = new feature.rss.styled.NewsFeedsPanel(ItemLauncher.DEFAULT_SOURCE, ItemLauncher.DEFAULT_SOURCE::setItems);
        // The topics of the IBM lookup are launched as a set into ItemLauncher's default source,
        // which the feeds panel above follows.
        client().requestSymbol(null, SymbolQuery.of("IBM"), topics -> ItemLauncher.launch(new java.util.HashSet<Object>(java.util.Arrays.asList(topics))));
        await("feed", () -> ItemLauncher.DEFAULT_SOURCE.getFeeds().length == 1);
        assertEquals("IBM", ItemLauncher.DEFAULT_SOURCE.getFeeds()[0].getName());
        // The source's first item is the IBM contract; the rotator built from it must label it
        // with the IBM headline.
        OrderContext ibm = (OrderContext) ItemLauncher.DEFAULT_SOURCE.getItems().iterator().next();
        feature.rss.rotator.RotatorManager rotator = new feature.rss.rotator.RotatorManager();
        rotator.addItem(ibm);
        assertTrue(rotator.next().getLabel().startsWith("IBM trades at "));
        // Clearing detaches the panel from the default source, so later tests do not meet its
        // listener; the next test checks that a cleared panel ignores its source.
        feeds.clear();
    }

    @Test
    void aClearedFeedsPanelNoLongerFollowsItsFeedSource() throws Exception {
        feature.rss.FeedSource source = new feature.rss.FeedSource();
        feature.rss.styled.NewsFeedsPanel feeds = new feature.rss.styled.NewsFeedsPanel(source, source::setItems);
        feeds.clear();
        source.setItems(java.util.Collections.singleton(new OrderContext(1, "IBM", jfix.PositionType2.STOCK, "SMART", "USD")));
        // The empty task runs after any updates setItems queued on the Swing thread, so the panel
        // is searched only once they have run.
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        // No label means the cleared panel built no row for the new item.
        assertNull(TradingPageTest.find(feeds, javax.swing.JLabel.class));
    }
}
