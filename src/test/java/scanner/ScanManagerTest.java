package scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jfix.FixMessage;
import jmdclient.MarketDataClient;

/** Scanner messages: a scan result reaches the window of its id, with a repeated contract dropped. */
class ScanManagerTest {
    /** The scan window the page registers. */
    static class Window implements ScanWindow {
        ScanResponse response;

        public void onSessionExit() {
        }

        public String getId() {
            return "SCANNER:s1";
        }

        public void onParameters(ScanParameterResponse p) {
        }

        public void onResponse(ScanResponse r) {
            response = r;
        }

        public int getNumericId() {
            return 3;
        }

        public ScanConfig getConfig() {
            return null;
        }

        public boolean isActive() {
            return true;
        }

        public ScanSubscription getSubscription() {
            return null;
        }

        public MarketDataClient getClient() {
            return null;
        }

        public void setStatus(String s) {
        }

        public boolean needsContractCheck() {
            return true;
        }
    }

    private static FixMessage result(String id) {
        FixMessage m = new FixMessage('U');
        m.set(6040, 10005);
        m.set(58, "<ScanResponse><m_id>" + id + "</m_id><m_contracts>"
            + "<Contract><m_rank>0</m_rank><m_contractID>265598</m_contractID></Contract>"
            + "<Contract><m_rank>1</m_rank><m_contractID>272093</m_contractID></Contract>"
            + "<Contract><m_rank>2</m_rank><m_contractID>265598</m_contractID></Contract>"
            + "</m_contracts></ScanResponse>");
        return m;
    }

    @Test
    void resultReachesItsWindowWithoutRepeatedContracts() {
        ScanManager manager = new ScanManager();
        Window w = new Window();
        manager.addWindow(w);

        manager.handleMessage(result("SCANNER:s1:2"));
        assertNull(w.response);

        manager.handleMessage(result("SCANNER:s1:3"));
        assertEquals("SCANNER:s1:3", w.response.getId());
        assertEquals(2, w.response.getContracts().size());
        assertEquals(272093, ((Contract) w.response.getContracts().get(1)).getContractId());
    }
}
