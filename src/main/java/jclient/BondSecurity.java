package jclient;

import elrelin.ColumnIdEnum;

/**
 * The security record of a bond as a dealer quotes it: its ids, its terms, and the dealer desk,
 * terminal and account the quote came through. Its column values fill the bonds tables.
 */
public class BondSecurity {
    private final OrderContext bond;
    private String cusip = "";
    private String tradeType;
    private String terminal = "";
    private String accountAlias = "";
    private String deskCode = "";
    private String deskName = "";
    private String coupon = "";
    private String maturity = "";
    private String issuer = "";

    public BondSecurity(OrderContext bond) {
        this.bond = bond;
    }

    public String getSymbol() {
        return bond.getSymbol();
    }

    public String getCusip() {
        return cusip;
    }

    public void setCusip(String cusip) {
        this.cusip = cusip == null ? "" : cusip;
    }

    /** The kind of trade the dealer offers (null when not given). */
    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public String getDeskCode() {
        return deskCode;
    }

    public String getDeskName() {
        return deskName;
    }

    /** The dealer desk the quote came from, reached through the terminal and account alias. */
    public void setDealer(String terminal, String accountAlias, String deskCode, String deskName) {
        this.terminal = terminal == null ? "" : terminal;
        this.accountAlias = accountAlias == null ? "" : accountAlias;
        this.deskCode = deskCode == null ? "" : deskCode;
        this.deskName = deskName == null ? "" : deskName;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getMaturity() {
        return maturity;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setTerms(String coupon, String maturity, String issuer) {
        this.coupon = coupon == null ? "" : coupon;
        this.maturity = maturity == null ? "" : maturity;
        this.issuer = issuer == null ? "" : issuer;
    }

    /**
     * The value of a column for this security; null for a column it does not hold.
     * @param formatted true for the text shown, false for the raw value used in sorting
     */
    public Object getValue(ColumnIdEnum column, boolean formatted) {
        switch (column) {
            case SYMBOL: return getSymbol();
            case CUSIP: return cusip;
            case DESCRIPTION: return bond.getDescription();
            case ISSUER: return issuer;
            case COUPON: return coupon;
            case MATURITY: return maturity;
            case TERMINAL: return terminal;
            case ACCOUNT_ALIAS: return accountAlias;
            case DESK_CODE: return deskCode;
            case DESK_NAME: return deskName;
            case TYPE_OF_TRADE: return tradeType == null && formatted ? "" : tradeType;
            default: return null;
        }
    }
}
