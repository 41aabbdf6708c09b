/*
 * Copies a received message's type and fields and exposes the preview values by tag, plus an
 * acknowledged flag kept only in this object. The getters for tags 11, 12, 479 and 6829 return
 * empty text when absent, while the margin, equity, currency, warning and error getters return
 * null.
 */
package jfix;

/** The server's what-if answer for an order: margin, equity, commission, warning or error. */
public class OrderPreviewResult extends FixMessage {
    public enum Status { OK, WARNING, ERROR }

    public OrderPreviewResult(FixMessage message) {
        super(message.getType());
        getFields().putAll(message.getFields());
    }

    public Object getId() { return get(11) == null ? "" : get(11); }
    public String getInitMargin() { return get(6826); }
    public String getMaintMargin() { return get(6827); }
    public String getEquityWithLoan() { return get(6828); }
    public String getCurrency() { return get(15); }
    public double getCommission() { return getDouble(12); }
    public String getCommissionText() { return get(12) == null ? "" : get(12); }
    public String getCommissionCurrency() { return get(479) == null ? "" : get(479); }
    /**
     * This is a presence test, so a tag 12 that does not parse as a number still counts here,
     * while getCommission reads it as 0.
     */
    public boolean hasCommission() { return has(12); }
    public boolean hasFallbackCommission() { return has(6829); }
    public String getFallbackCommissionText() { return get(6829) == null ? "" : get(6829); }
    public String getWarning() { return get(6830); }
    public boolean hasWarning() { return has(6830); }
    public String getError() { return get(58); }
    public boolean hasError() { return has(58); }
    public boolean hasErrors() { return hasError(); }

    private boolean acknowledged;

    /** The user took the preview without the confirmation window. */
    public void acknowledge() { acknowledged = true; }
    public boolean isAcknowledged() { return acknowledged; }

    public Status getStatus() {
        // An error outranks a warning, so a result carrying both tag 58 and tag 6830 reports
        // ERROR.
        return hasError() ? Status.ERROR : hasWarning() ? Status.WARNING : Status.OK;
    }
}
