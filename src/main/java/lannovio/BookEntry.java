/*
 * One row of a market depth book, holding an order id, price, size, market maker string and flag
 * bits, plus a row type the table reads. Rows can be built with or without a RowViewer; the
 * constructors without one pass null. A row made without price and size is a placeholder with
 * price Double.MAX_VALUE and size 0.
 */
package lannovio;

import jclient.BaseRowView;

import jtable.row.RowViewer;

public class BookEntry extends BaseRowView implements feature.integratedticket.marketdepth.MarketDepthRow {
    private int orderId;
    private double price;
    private int size;
    private String marketMaker;
    private int flags;


    @Override
    public int getRowType() {
        // Every book entry reports the same row type, 9.
        return 9;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public double getPrice() {
        return this.price;
    }

    public int getSize() {
        return this.size;
    }

    public String getMarketMaker() {
        return this.marketMaker;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setMarketMaker(String marketMaker) {
        this.marketMaker = marketMaker;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public BookEntry(int orderId, double price, int size, String marketMaker) {
        this(null, orderId, price, size, marketMaker);
    }

    public BookEntry(RowViewer viewer, int orderId, double price, int size, String marketMaker) {
        super(viewer);
        this.orderId = orderId;
        this.price = price;
        this.size = size;
        this.marketMaker = marketMaker;
    }

    public BookEntry(int orderId, String marketMaker) {
        this(null, orderId, marketMaker);
    }

    public BookEntry(RowViewer viewer, int orderId, String marketMaker) {
        super(viewer);
        this.orderId = orderId;
        // Double.MAX_VALUE as price and size 0 mark a row that has an id and market maker but no
        // price yet. ShortRowContainer.purgeUserEntries drops such zero-size rows.
        this.price = Double.MAX_VALUE;
        this.size = 0;
        this.marketMaker = marketMaker;
    }

    @Override
    public String toString() {
        return " orderId=" + this.orderId + " MM=" + this.marketMaker + " price=" + this.price + " size=" + this.getSize()
                + " mktDataSize=" + this.size;
    }
}
