package jexec;

/**
 * A trade report of the account: one execution (by exec id, in its latest version) of a contract,
 * its side and size.  A decimal size is carried in {@link #getSizeInfo()}.
 */
public class TradeReport {
    private final String execId;
    private final int version;
    private final int conid;
    private final char side;
    private final int size;
    private final SizeInfo sizeInfo;

    public TradeReport(String execId, int version, int conid, char side, int size, SizeInfo sizeInfo) {
        this.execId = execId;
        this.version = version;
        this.conid = conid;
        this.side = side;
        this.size = size;
        this.sizeInfo = sizeInfo;
    }

    public String getExecId() {
        return execId;
    }

    public int getVersion() {
        return version;
    }

    public int getConid() {
        return conid;
    }

    public char getSide() {
        return side;
    }

    public int getSize() {
        return size;
    }

    public boolean isDecimalSize() {
        return sizeInfo != null;
    }

    public SizeInfo getSizeInfo() {
        return sizeInfo;
    }

    /** A size that is not a whole number. */
    public static class SizeInfo {
        private final double value;

        public SizeInfo(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }
}
