package jclient;

import java.text.DecimalFormat;

/**
 * The dealer quote of a contract quoted on request (a muni bond, for instance): the offer date
 * and time, which sides are offered (buyable, sellable) and confirmed, and the price per unit and
 * text of each side.
 */
public class QuoteInfo {
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("#,##0.00");

    private String offerDate = "";
    private String dateTime = "";
    private boolean buyable;
    private boolean sellable;
    private boolean buyConfirmed;
    private boolean sellConfirmed;
    private double buyPrice;
    private double sellPrice;
    private String buyInfo = "";
    private String sellInfo = "";

    public String getOfferDate() {
        return offerDate;
    }

    public void setOfferDate(String offerDate) {
        this.offerDate = offerDate == null ? "" : offerDate;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime == null ? "" : dateTime;
    }

    public boolean isBuyable() {
        return buyable;
    }

    public boolean isSellable() {
        return sellable;
    }

    public boolean isBuyConfirmed() {
        return buyConfirmed;
    }

    public boolean isSellConfirmed() {
        return sellConfirmed;
    }

    public void setConfirmed(boolean buy, boolean sell) {
        this.buyConfirmed = buy;
        this.sellConfirmed = sell;
    }

    /** The buy side offered at {@code price} per unit, with its text. */
    public void setBuy(double price, String info) {
        this.buyable = true;
        this.buyPrice = price;
        this.buyInfo = info == null ? "" : info;
    }

    /** The sell side offered at {@code price} per unit, with its text. */
    public void setSell(double price, String info) {
        this.sellable = true;
        this.sellPrice = price;
        this.sellInfo = info == null ? "" : info;
    }

    public String getBuyInfo() {
        return buyInfo;
    }

    public String getSellInfo() {
        return sellInfo;
    }

    /** The value of buying {@code quantity} units at the buy price. */
    public String formatBuyValue(int quantity) {
        return VALUE_FORMAT.format(buyPrice * quantity);
    }

    /** The value of selling {@code quantity} units at the sell price. */
    public String formatSellValue(int quantity) {
        return VALUE_FORMAT.format(sellPrice * quantity);
    }
}
