/*
 * Holds a report's request id and data text, plus a key the caller sets. Null data is stored as
 * empty text, so getSize, the data's character count, cannot throw.
 */
package jfix;

/** A company fundamentals report from the server. */
public class FundamentalsReport {
    private final String requestId;
    private final String data;
    private Object key;

    public FundamentalsReport(String requestId, String data) {
        this.requestId = requestId;
        this.data = data == null ? "" : data;
    }

    public String getRequestId() { return requestId; }
    public String getData() { return data; }
    public int getSize() { return data.length(); }
    public Object getKey() { return key; }
    public void setKey(Object key) { this.key = key; }
}
