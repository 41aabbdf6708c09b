package lannovio;

/**
 * One change of a depth book as sent to API clients: position, operation (0 insert, 1 update, 2
 * delete), side (1 ask, 0 bid), price, size and market maker.
 */
public class BookUpdate {
    private int position;
    private int operation;
    private int side;
    private double price;
    private int size;
    private String marketMaker;

    public BookUpdate(BookEntry entry, int operation) {
        this.operation = operation;
        if (entry != null) {
            this.price = entry.getPrice();
            this.size = entry.getSize();
            this.marketMaker = entry.getMarketMaker();
        }
    }

    /** An update for an order of the book: its operation, position, side and market maker (price and size are set afterwards). */
    public BookUpdate(Object order) {
        if (order instanceof jccp.MarketOrder) {
            jccp.MarketOrder o = (jccp.MarketOrder) order;
            operation = o.getOperation();
            position = o.getPosition();
            side = o.getSide() == '2' ? 1 : 0;
            marketMaker = o.getMarketMaker();
        }
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getOperation() { return operation; }
    public void setOperation(int operation) { this.operation = operation; }
    public int getSide() { return side; }
    public void setSide(int side) { this.side = side; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public String getMarketMaker() { return marketMaker; }
    public void setMarketMaker(String marketMaker) { this.marketMaker = marketMaker; }
}
