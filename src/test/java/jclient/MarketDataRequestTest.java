package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jccp.MarketDataType;
import jfix.FixMessage;
import jfix.PositionType2;

/** Top market-data subscriptions as they go to the server: 'V' messages of whole records. */
class MarketDataRequestTest {
    /**
     * Builds a TOP record for a SMART-routed USD stock; only the conid and symbol change from call
     * to call, and the other fields are fixed.
     */
    private static RecordRequest top(int conid, String symbol) {
        OrderContext c = new OrderContext(conid, symbol, PositionType2.STOCK, "SMART", "USD");
        return new RecordRequest(c, MarketDataType.TOP, "SMART", conid, PositionType2.STOCK, null, "NYSE", "USD", symbol, false);
    }

    @Test
    void threeTopRecordsGoInOneSubscribeMessage() {
        RequestBatch batch = new RequestBatch();
        batch.add(top(1, "AAA"));
        batch.add(top(2, "BBB"));
        batch.add(top(3, "CCC"));
        MarketDataRequest request = new MarketDataRequest(MarketDataRequest.SUBSCRIBE_CHAR, batch);
        // Nothing has been encoded yet, so the request is not complete; one encode of the three
        // records completes it.
        assertFalse(request.isComplete());

        FixMessage sent = FixMessage.parse(request.encodeBodyText());
        assertEquals('V', sent.getType());
        assertEquals("1", sent.get(263));
        assertEquals("3", sent.get(146));
        assertEquals(String.valueOf(MarketDataRequest.TOP_CODE), sent.get(264));
        assertTrue(request.isComplete());
    }

    @Test
    void aLargeBatchIsSplitWithoutLosingRecords() {
        RequestBatch batch = new RequestBatch();
        for (int i = 1; i <= 400; i++) {
            batch.add(top(i, "SYM" + i));
        }
        MarketDataRequest request = new MarketDataRequest(MarketDataRequest.SUBSCRIBE_CHAR, batch);
        int messages = 0;
        int records = 0;
        // Each pass encodes the next message and adds its tag 146 record count to the total; the
        // cap of 100 messages ends the loop even if isComplete never turns true.
        while (!request.isComplete() && messages < 100) {
            String body = request.encodeBodyText();
            assertTrue(body.length() < 9999 + 24);
            records += Integer.parseInt(FixMessage.parse(body).get(146));
            messages++;
        }
        assertEquals(400, records);
        assertTrue(messages > 1);
    }
}
