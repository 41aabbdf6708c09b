package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;
import brabeto.KeyGenerator;

import ia.dependency.ChangeListener2;
import ia.dependency.DependencyBase;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calvarel.ia.PriceVarianceRelation;

/**
 * Dependency store holding variances, covariances and related per-contract values.
 * It is registered under the name <code>CVStore</code>.
 */
public class CorrelationStore extends DependencyBase
{
    /**
     * Length passed to the key generator for every list key built in store.
     */
    private static final int keyLength = 40;
    private static final String storeName = "CVStore";
    /**
     * Begins every key from buildKey, and is also the value getMappedConid returns for a conid
     * with no mapping.
     */
    private static final Integer keyPrefix = new Integer(416904);
    private KeyGenerator keyGenerator;
    private Map listCache;
    private Map rangeByConid;
    private Map correlations;
    private Map conidMap;
    /**
     * Slot of each vector that getWeightedValue reads. Vectors from putVector have three slots, so
     * only 0 to 2 can give a value; larger indexes yield NaN.
     */
    int primaryIndex = 2;
    private KeyHelper keyHelper;
    private Map vectorsByConid;
    private Map scalarsByConid;
    private final Map priceHistories = Collections.synchronizedMap(new HashMap());
    private static final int DEFAULT_SCAN_COUNT = 21;

    @Override
    protected String getName()
    {
        return storeName;
    }

    @Override
    protected void store(List pairs)
    {
        // The key text follows the pairs' iteration order, so the same pairs in another order give
        // another key. A later list with an equal generated key replaces the earlier one.
        String newKey = buildKey(pairs);
        String valueKey = keyGenerator.generate(newKey, keyHelper, keyLength);
        listCache.put(valueKey, pairs);
    }

    /**
     * Returns the variance of a specified market.
     *
     * @param conid the conid to retrieve variance information for
     * @return the variance, or <code>null</code> if none is recorded for this conid
     */
    public Double getVariance(Integer conid)
    {
        // A variance is the diagonal entry (conid, conid) of the same map that holds the pair
        // values. A null conid throws NullPointerException on unboxing.
        PairKey key = new PairKey(this, conid.intValue(), conid.intValue());
        Double variance = (Double) correlations.get(key);
        return variance;
    }

    /**
     * Creates the store and configures its expiry, capacity and timeout.
     *
     * @param keyGenerator the key generator used by this store
     */
    public CorrelationStore(KeyGenerator keyGenerator)
    {
        this.keyGenerator = keyGenerator;
        this.setExpiry(20L);
        this.setCapacity(20);
        this.setTimeout(5000L);
        // Each map is wrapped so single get and put calls are synchronized; a sequence of calls,
        // such as the lookup and insert in getWeightedValue, is not atomic as a whole.
        correlations = Collections.synchronizedMap(new HashMap());
        conidMap = Collections.synchronizedMap(new HashMap());
        rangeByConid = Collections.synchronizedMap(new HashMap());
        keyHelper = new KeyHelper(this);
        vectorsByConid = Collections.synchronizedMap(new HashMap());
        scalarsByConid = Collections.synchronizedMap(new HashMap());
        listCache = Collections.synchronizedMap(new HashMap());
    }

    public void subscribeAll(Set contracts, ContractHandler callback)
    {
        // ContractHandler implements ChangeListener2, so this cast always succeeds and only
        // selects the base overload.
        subscribeAll(contracts, (ChangeListener2) callback);
    }

    public synchronized void subscribe(ContractHandler contractHandler)
    {
        subscribe((ChangeListener2) contractHandler);
    }

    /**
     * Returns the volatility (square root of the recorded variance) for a single market.
     *
     * @param conid the conid of the market
     * @return the volatility, or <code>NaN</code> if no variance is recorded
     * @see CorrelationStore#getCorrelation
     */
    public double getVolatility(int conid)
    {
        PairKey key = new PairKey(this, conid, conid);
        Double variance = (Double) correlations.get(key);
        if (variance == null)
            return Double.NaN;
        // A negative recorded variance also gives NaN here.
        return java.lang.Math.sqrt(variance.doubleValue());
    }

    /**
     * Returns the conid mapped to the given conid, or a default conid if none is mapped.
     *
     * @param conid conid to check lookup conid for
     * @return the paired conid
     */
    public int getMappedConid(int conid)
    {
        Integer conidObject = new Integer(conid);
        Integer mappedConid = (Integer) conidMap.get(conidObject);
        // An unmapped conid yields the prefix value, never the input conid.
        if (mappedConid == null)
            return keyPrefix.intValue();
        return mappedConid.intValue();
    }

    /**
     * Returns the first positive mapping in iteration order, not the smallest. Because unmapped
     * conids give the positive prefix value, the loop stops at the first conid unless its mapping
     * is zero or negative. An empty collection returns -1.
     */
    public int findMinMappedConid(Collection conids)
    {
        int result = -1;
        for (Iterator iterator = conids.iterator(); iterator.hasNext();)
        {
            Integer conidObject = (Integer) iterator.next();
            int mappedConid = getMappedConid(conidObject.intValue());
            if (mappedConid > 0)
                result = mappedConid;
            if (result > 0)
                break;
        }
        return result;
    }

    public void mapConid(int conid, int mappedConid)
    {
        // Replaces any earlier mapping for conid.
        conidMap.put(new Integer(conid), new Integer(mappedConid));
    }

    /**
     * Returns the correlation between two market data fields.
     *
     * @param conid1 conid of one market data field
     * @param conid2 conid of the other market data field
     * @return the correlation, or <code>NaN</code> if a variance or the covariance is missing
     */
    public double getCorrelation(int conid1, int conid2)
    {
        // The off-diagonal entry read here is the same entry setCorrelation writes and
        // getRawCorrelation returns. Example: variances 4 and 9 with off-diagonal 3 give 3 /
        // sqrt(36) = 0.5. Zero variances give an infinite or NaN result.
        Double variance1 = (Double) correlations.get(new PairKey(this, conid1, conid1));
        Double covariance = (Double) correlations.get(new PairKey(this, conid1, conid2));
        Double variance2 = (Double) correlations.get(new PairKey(this, conid2, conid2));
        if ((variance1 == null) || (covariance == null) || (variance2 == null))
            return Double.NaN;
        return covariance.doubleValue() / java.lang.Math.sqrt(variance1.doubleValue() * variance2.doubleValue());
    }

    /**
     * Returns a recorded correlation. As long as no correlation between the
     * two contracts is known, <code>NaN</code> will be returned.<br>
     * <i>Note: The order of <strong>conid1</strong> and <strong>conid2</strong> is not important.</i>
     *
     * @param conid1 a conid of interest
     * @param conid2 another conid of interest
     * @return double The stored correlation or <code>NaN</code>
     * @see CorrelationStore#getCorrelation
     */
    public double getRawCorrelation(int conid1, int conid2)
    {
        Double correlation = (Double) correlations.get(new PairKey(this, conid1, conid2));
        if (correlation == null)
            return Double.NaN;
        return correlation.doubleValue();
    }

    /**
     * Records a correlation.<br>
     * <i>Note: The order of <strong>conid1</strong> and <strong>conid2</strong> is not important.</i>
     *
     * @param conid1 a conid of interest
     * @param conid2 another conid of interest
     * @param correlation the correlation to record
     */
    public void setCorrelation(int conid1, int conid2, double correlation)
    {
        // PairKey orders the conids, so (a, b) and (b, a) share one entry, and equal conids
        // overwrite that conid's variance.
        correlations.put(new PairKey(this, conid1, conid2), new Double(correlation));
    }

    /**
     * Records the range locally and registers matching bounds with the shared feed registry; a
     * repeated call replaces the local range.
     */
    public void registerContract(int conid, int lotSize, double minTickSize, double confidence)
    {
        ContractRange contractRange = new ContractRange(this, lotSize, minTickSize, confidence);
        Integer conidObject = new Integer(conid);
        rangeByConid.put(conidObject, contractRange);
        ContractBounds contractBounds = new ContractBounds(conid, lotSize, minTickSize, confidence);
        FeedRegistry.getInstance().getRelations().register(new ContractID(conidObject.intValue()), contractBounds);
    }

    public boolean hasCorrelation(int conid1, int conid2)
    {
        Double correlation = (Double) correlations.get(new PairKey(this, conid1, conid2));
        // A stored NaN counts as no correlation.
        if (correlation == null || java.lang.Double.isNaN(correlation.doubleValue()))
            return false;
        return true;
    }

    /**
     * Returns the contract range for the given conid.
     *
     * @param conid the conid
     * @return a ContractRange object, or <code>null</code> if no information for the specified conid has been recorded
     */
    public ContractRange getContractRange(Integer conid)
    {
        return (ContractRange) rangeByConid.get(conid);
    }

    public Double[] getVector(int conid)
    {
        return (Double[]) vectorsByConid.get(new Integer(conid));
    }

    /**
     * NaN inputs leave null slots. The array always has three slots and replaces any earlier
     * vector for conid.
     */
    protected void putVector(int conid, float pp, float c1, float c2)
    {
        Double[] values = new Double[3];
        if (!java.lang.Float.isNaN(pp))
            values[0] = new Double(pp);
        if (!java.lang.Float.isNaN(c1))
            values[1] = new Double(c1);
        if (!java.lang.Float.isNaN(c2))
            values[2] = new Double(c2);
        vectorsByConid.put(new Integer(conid), values);
    }

    public Double getScalar(int conid)
    {
        return (Double) scalarsByConid.get(new Integer(conid));
    }

    protected void putScalar(int conid, float value)
    {
        // A NaN value leaves any earlier scalar in place rather than removing it.
        if (!java.lang.Float.isNaN(value))
            scalarsByConid.put(new Integer(conid), new Double(value));
    }

    /**
     * Example: underlying vector {1.0, null, 2.0} with multiplier 1.5 gives {1.5, NaN, 3.0}, and
     * with primaryIndex 2 the result is 3.0.
     */
    public double getWeightedValue(int conid)
    {
        Double[] values = getVector(conid);
        if (values == null)
        {
            // derive the vector from the primary underlying, scaled by the relation's multiplier
            Integer conidObject = new Integer(conid);
            PriceVarianceRelation relation = FeedRegistry.getInstance().getRelations().getRelation(new ContractID(conid));
            if (relation != null)
            {
                Double[] primaryValues = getVector(relation.primaryUndConid());
                if (primaryValues != null)
                {
                    double factor = relation.confidenceMultiplier();
                    values = new Double[primaryValues.length];
                    for (int index = 0; index < values.length; index++)
                    {
                        Double value = primaryValues[index];
                        // Null slots of the underlying become NaN objects here, not null.
                        values[index] = new Double((value != null) ? (value.doubleValue() * factor) : java.lang.Double.NaN);
                    }
                    // Cached, so later calls return this copy without consulting the relation
                    // again.
                    vectorsByConid.put(conidObject, values);
                }
            }
        }
        if (values == null)
            return java.lang.Double.NaN;
        // primaryIndex must not be negative; only the upper bound is checked.
        if (values.length <= primaryIndex)
            return java.lang.Double.NaN;
        Double value = values[primaryIndex];
        if (value == null)
            return java.lang.Double.NaN;
        return value.doubleValue();
    }

    public void setPrimaryIndex(int index)
    {
        primaryIndex = index;
    }

    /**
     * Prefix, a space, then each element preceded by a space; [5, 7] gives "416904  5 7" with two
     * spaces after the prefix. The buffer size is only an initial capacity.
     */
    private String buildKey(Collection conids)
    {
        StringBuffer buffer = new StringBuffer(conids.size() * 8);
        buffer.append(keyPrefix).append(" ");
        for (Iterator iterator = conids.iterator(); iterator.hasNext();)
            buffer.append(" ").append(iterator.next());
        return buffer.toString();
    }

    @Override
    public Object get(Object key)
    {
        // Keys must be Integer conids; the value returned is the variance.
        return getVariance((Integer) key);
    }

    /**
     * Number of points of a price scan of the conid; -1 asks for the default.
     */
    public int getScanCount(int conid)
    {
        Double[] history = getPriceHistory(conid);
        return (conid == -1 || history == null) ? DEFAULT_SCAN_COUNT : history.length;
    }

    /**
     * The recorded price history of a conid, or null.
     */
    public Double[] getPriceHistory(int conid)
    {
        return (Double[]) priceHistories.get(new Integer(conid));
    }

    public void setPriceHistory(int conid, Double[] history)
    {
        priceHistories.put(new Integer(conid), history);
    }

    /**
     * Tells the handler of every contract whose variance is known, and subscribes it to the others,
     * which it hears of once their data are stored.
     */
    public void checkCovariance(Set conIds, ContractHandler handler)
    {
        Set keys = new java.util.HashSet();
        for (Iterator it = conIds.iterator(); it.hasNext();)
            keys.add(new Integer(((ContractID) it.next()).getConid()));
        subscribeAll(keys, (ChangeListener2) handler);
    }

    /**
     * Stores the variance of a conid and tells its listeners.
     */
    public void setVariance(int conid, double variance)
    {
        correlations.put(new PairKey(this, conid, conid), new Double(variance));
        fireChanged(new Integer(conid), new Double(variance));
    }

    static Map listCacheOf(CorrelationStore store)
    {
        // Returns the live map itself, so callers share its contents and its synchronization.
        return store.listCache;
    }

    static Map correlationsOf(CorrelationStore store)
    {
        return store.correlations;
    }

}
