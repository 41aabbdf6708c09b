package jclient;

import norrivio.attribs.pricecap.MarketCapPrice;

/** The price an order's market order is capped at (MarketCapPrice.NONE: uncapped). */
public class OrderMarketCap {
    private MarketCapPrice price = MarketCapPrice.NONE;

    public synchronized double value() {
        return price.getPrice();
    }

    public synchronized void set(MarketCapPrice price) {
        this.price = price == null ? MarketCapPrice.NONE : price;
    }

    public void setValue(double value) {
        set(new MarketCapPrice(value));
    }
}
