package jclient;

import java.util.List;

import jccp.MarketOrder;
import jccp.OrderPrice;
import lannovio.BookEntry;
import lannovio.BookUpdate;

/**
 * <h3>Description:</h3>
 * Turns the differences of a depth merge into book updates (insert, update, delete at a
 * position) for the listeners of one side of the book.
 */
class MergeCallbackImpl implements MergeCallback {
    final DeepRecordSubscription record;
    final char side;
    final List updates;

    /** @param isBid 1 for the bid side, 0 for the ask side */
    MergeCallbackImpl(DeepRecordSubscription record, char isBid, List updates) {
        this.record = record;
        this.side = isBid != 0 ? '1' : '2';
        this.updates = updates;
    }

    private OrderPrice ticks(double price) {
        double tick = record.getTickSize();
        return new OrderPrice(OrderPrice.MODE_ABSOLUTE, (int) Math.round(tick > 0 ? price / tick : price));
    }

    private void add(int operation, int index, BookEntry entry) {
        OrderPrice price = entry == null ? null : ticks(entry.getPrice());
        OrderPrice size = entry == null ? null : new OrderPrice(OrderPrice.MODE_ABSOLUTE, entry.getSize());
        String mm = entry == null ? null : entry.getMarketMaker();
        updates.add(new BookUpdate(new MarketOrder(operation, side, index, mm, price, size)));
    }

    public void onRemove(BookEntry oldEntry, int index) {
        add(MarketOrder.DELETE, index, null);
    }

    public void onInsert(int index, BookEntry newEntry, int newIndex) {
        add(MarketOrder.INSERT, index, newEntry);
    }

    public void onUpdate(BookEntry oldEntry, int index, BookEntry newEntry, int newIndex) {
        add(MarketOrder.UPDATE, index, newEntry);
    }
}
