package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

/** Lists of securities the server gives: the index list and the bonds of a symbol. */
class SecurityListsJobsTest {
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
    void indexListHoldsTheServersIndexesSortedWithTheirDescriptions() throws Exception {
        index.IndexManager list = index.IndexManager.getInstance();
        list.subscribe(source -> { });
        ServerSessionTest.await("index list loaded", () -> list.getStatus() == index.IndexDataProcessor.STATUS.SUCCESS);
        // the basket one is left out
        assertEquals("[INDU@NYSE, SPX@CBOE, VIX@CBOE]", list.getIndexes().toString());
        assertEquals("S&P 500 Stock Index", ((index.IndexInfo) list.getIndexes().get(1)).getDescription());
    }

    @Test
    void bondManagerGivesThePickerTheBondsOfASymbol() throws Exception {
        quadator.BondList[] got = new quadator.BondList[1];
        TradingClient.getInstance().getBondManager().requestBond("882724AC1", new quadator.BondPicker("TXS 5 04/01/40") {
            public void onBondsReceived(String symbol, quadator.BondList bonds) {
                got[0] = bonds;
            }
        });
        ServerSessionTest.await("bonds", () -> got[0] != null);
        assertEquals(90003, got[0].findBondByExchange("SMART").getConid());
    }
}
