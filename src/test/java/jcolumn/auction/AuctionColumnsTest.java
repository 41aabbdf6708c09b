/*
 * Builds one stock order context carrying auction market data, wraps it in an anonymous table row,
 * and reads it back through both column types and through a comparator built on the price column.
 */
package jcolumn.auction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.OrderContext;
import jclient.TableRow;

/**
 * The auction columns show the auction values of the row's market data, and rows without data
 * sort last.
 */
class AuctionColumnsTest {

    @Test
    void auctionPriceAndVolumeOfARow() {
        OrderContext contract = new OrderContext(265598, "AAA", jfix.PositionType2.STOCK, "SMART", "USD");
        contract.getMarketData().setAuctionPrice(101.25);
        contract.getMarketData().setAuctionVolume(5000);
        TableRow row = new TableRow(contract) { };

        AuctionPriceColumn price = new AuctionPriceColumn();
        AuctionVolumeColumn volume = new AuctionVolumeColumn();

        assertEquals(101.25, price.getSortValue(row), 1e-9);
        assertEquals("101.25", price.getDisplayValue(row));
        assertEquals(5000, volume.getSortValue(row), 1e-9);
        assertEquals("5000", volume.getDisplayValue(row));

        TableRow empty = new TableRow((OrderContext) null) { };
        // A row whose context is null sorts as Double.MAX_VALUE, so the comparator returns 1 for
        // (empty, row) and places it after the 101.25 row.
        assertEquals(Double.MAX_VALUE, price.getSortValue(empty), 0);
        assertEquals(1, new AuctionValueComparator(price).compare(empty, row));
    }
}
