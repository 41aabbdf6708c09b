/*
 * Describes one scan result row by contract id, rank, under comp, benchmark, projection, distance,
 * in-scan time, leg string and a frozen flag, each held as a plain field with a getter and a
 * setter. The leg string is parsed into a LegList only on demand, and the result is cached in a
 * transient field.
 */
package scanner;

import jutils.Log;

import jxmlable.DontObfuscate;

public class Contract implements DontObfuscate {

    public static int DEFAULT_RANK = -1;
    public static int DEFAULT_CONTRACT_ID = -1;
    private static final String YES = "yes";

    private int m_contractID;
    private int m_rank;
    private String m_underComp;
    private String m_benchmark;
    private String m_projection;
    private String m_distance;
    private String m_inScanTime;
    private String m_legs;
    /**
     * Filled by the first getParsedLegs call and not reset by setLegs or setLegsString, so the
     * parsed legs reflect m_legs as it was at that first call.
     */
    private transient LegList parsedLegs;
    /**
     * Read only through isFrozen, which compares it with YES, so null or any other text means not
     * frozen.
     */
    private String m_frozen;   // "yes" means frozen
    public int getRank() {
        return m_rank;
    }

    public int getContractId() {
        return m_contractID;
    }

    public String getBenchmark() {
        return m_benchmark;
    }

    public String getProjection() {
        return m_projection;
    }

    public String getDistance() {
        return m_distance;
    }

    public String getInScanTime() {
        return m_inScanTime;
    }

    public String getLegs() {
        return m_legs;
    }

    /**
     * @return the m_underComp
     */
    public String getUnderComp() {
        return m_underComp;
    }

    public boolean isFrozen() {
        return Log.isEqual(YES, m_frozen);
    }

    public void setRank(int rank) {
        m_rank = rank;
    }

    public void setContractId(int contractId) {
        m_contractID = contractId;
    }

    public void setBenchmark(String benchmark) {
        m_benchmark = benchmark;
    }

    public void setProjection(String projection) {
        m_projection = projection;
    }

    public void setDistance(String distance) {
        m_distance = distance;
    }

    public void setInScanTime(String inScanTime) {
        m_inScanTime = inScanTime;
    }

    public void setLegs(String legs) {
        this.m_legs = legs;
    }

    /**
     * @param underComp the m_underComp to set
     */
    public void setUnderComp(String underComp) {
        m_underComp = underComp;
    }

    public void setLegsString(String legs) {
        m_legs = legs;

    }

    public void setFrozen(String frozen) {
        m_frozen = frozen;
    }

    /**
     * Returns the parsed legs string. The legs are parsed on the first call
     * and cached afterwards.
     */
    public LegList getParsedLegs() {
        // The LegList is built from m_legs even when the leg string is null or empty; hasLegs
        // tells whether there is anything to parse.
        if (parsedLegs == null)
            parsedLegs = new LegList(m_legs);
        return parsedLegs;
    }

    public boolean hasLegs() {
        return Log.isNotEmpty(m_legs);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Each field is wrapped in brackets in the order id, rank, benchmark, projection,
        // distance, in-scan time, legs, frozen; the under comp value is not included.
        return "Contract [" + m_contractID
                + "], [" + m_rank
                + "], [" + m_benchmark
                + "], [" + m_projection
                + "], " + "[" + m_distance
                + "], [" + m_inScanTime
                + "], [" + m_legs
                + "], [" + m_frozen + "]";
    }

}
