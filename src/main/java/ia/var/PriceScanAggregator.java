/*
 * Builds price scans, which are lists of (value, price) points, for contracts in the model's
 * hierarchy and tracks which scans need rebuilding. markDirty queues conids in pendingConids.
 * scanFor then refreshes a queued root through updateFrom, recomputes its queued children, and
 * pairs a node's raw values with its aggregated values. accumulate produces those aggregated
 * values by adding each node's scaled raw prices into the node and its clean ancestors. A price of
 * Double.MAX_VALUE marks an opaque point: it empties the scan and keeps the conid queued for a
 * later retry.
 */
package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import jutils.Log;

import calvarel.ia.PriceScan;
import calvarel.ia.TheoreticalPriceSet;

import jalvatra.api.VarSummaryType;

public class PriceScanAggregator extends PriceNodeCalculator
{
    /**
     * Scans from computeScan, keyed by ContractID; an entry is replaced on each recompute and is
     * not removed here.
     */
    private final Hashtable scanCache = new Hashtable();
    /**
     * Conids whose scan must be rebuilt, including roots and conids not yet found in the
     * hierarchy.
     */
    private final Set pendingConids = Collections.synchronizedSet(new HashSet());

    public PriceScanAggregator(Model model, ScanContext context)
    {
        super(model, context);
    }

    @Override
    public VarSummaryType getSummaryType()
    {
        return null;
    }

    /**
     * A clean node with children is not queued itself; the recursion queues its leaves instead. An
     * unknown conid, a clean leaf or an already dirty node is queued directly.
     */
    public void markDirty(ContractID ownerID)
    {
        HierarchyNode node = m_model.findNode(ownerID);
        if (node == null)
            pendingConids.add(ownerID);
        else if (!node.isDirty())
        {
            if (node.hasChildren())
            {
                for (Iterator iterator = node.getChildren().iterator(); iterator.hasNext();)
                {
                    HierarchyNode childNode = (HierarchyNode) iterator.next();
                    markDirty(childNode.getConid());
                }
            }
            else
                pendingConids.add(ownerID);
        }
        else
            pendingConids.add(ownerID);
        // A conid missing from the hierarchy has no parent to propagate to.
        if (node == null)
            return;
        HierarchyNode parentNode = node.getParent();
        if (parentNode == null)
            return;
        // Propagation goes one level up and queues the parent only when it is a clean root, so
        // scanFor rebuilds that root.
        if (!parentNode.isDirty())
        {
            if (parentNode.isRoot())
                pendingConids.add(parentNode.getConid());
        }
    }

    public PriceScan scanFor(HierarchyNode ownerNode)
    {
        if (ownerNode.isRoot())
        {
            // A queued root is refreshed before its children are read, and is then taken off the
            // queue.
            boolean isDirty = pendingConids.contains(ownerNode.getConid());
            if (isDirty)
            {
                updateFrom(ownerNode);
                pendingConids.remove(ownerNode.getConid());
            }
            // Queued children are recomputed here, which refreshes their scanCache entries.
            for (Iterator iterator = ownerNode.getChildren().iterator(); iterator.hasNext();)
            {
                HierarchyNode childNode = (HierarchyNode) iterator.next();
                ContractID childID = childNode.getConid();
                if (pendingConids.contains(childID))
                    computeScan(childID);
            }
            HierarchyNode parentNode = ownerNode.getParent();
            // Raw values come from the parent when the parent is clean and has children, and from
            // the node itself otherwise.
            boolean assignToParent = ((parentNode != null) && parentNode.hasChildren() && !parentNode.isDirty());
            double[] values = assignToParent ? getRawValues(parentNode) : getRawValues(ownerNode);
            double[] prices = getValues(ownerNode);
            PriceScan fullScan = new PriceScan();
            if ((values != null) && (prices != null))
            {
                for (int index = 0; index < values.length; index++)
                {
                    // An opaque price discards every point added so far and re-queues the root, so
                    // the next call tries again.
                    if (prices[index] == Double.MAX_VALUE)
                    {
                        pendingConids.add(ownerNode.getConid());
                        fullScan = new PriceScan();
                        break;
                    }
                    fullScan.addPricePoint(values[index], prices[index]);
                }
            }
            return fullScan;
        }
        // Non-root nodes reuse the cached scan unless it is absent or the conid is queued.
        ContractID scanConid = ownerNode.getConid();
        PriceScan scan = (PriceScan) scanCache.get(scanConid);
        if ((scan == null) || pendingConids.contains(scanConid))
            scan = computeScan(scanConid);
        return scan;
    }

    /**
     * An unknown node yields an empty scan that is not cached. An opaque scan is cached empty and
     * the conid stays queued.
     */
    private PriceScan computeScan(ContractID targetContract)
    {
        HierarchyNode targetNode = resolveNode(targetContract);
        PriceScan targetScan = new PriceScan();
        if (targetNode == null)
            return targetScan;
        HierarchyNode parentNode = targetNode.getParent();
        boolean assignToParent = ((parentNode != null) && parentNode.hasChildren() && !parentNode.isDirty());
        double[] values = assignToParent ? getRawValues(parentNode) : getRawValues(targetNode);
        double[] prices = getValues(targetNode);
        if ((values != null) && (prices != null))
        {
            boolean isOpaque = false;
            for (int index = 0; index < values.length; index++)
            {
                if (prices[index] == Double.MAX_VALUE)
                {
                    targetScan = new PriceScan();
                    isOpaque = true;
                    break;
                }
                targetScan.addPricePoint(values[index], prices[index]);
            }
            if (!isOpaque)
                pendingConids.remove(targetContract);
        }
        scanCache.put(targetContract, targetScan);
        return targetScan;
    }

    /**
     * findNode is tried first and lookupNode second; the found node is refreshed through
     * updateFrom before its values are read.
     */
    private HierarchyNode resolveNode(ContractID conid)
    {
        HierarchyNode sourceNode = m_model.findNode(conid);
        if (sourceNode == null)
            sourceNode = m_model.lookupNode(conid);
        if (sourceNode == null)
        {
            Log.info("Cannot aggregate: conid not in hierarchy " + conid);
            return null;
        }
        updateFrom(sourceNode);
        return sourceNode;
    }

    @Override
    protected int getGridSize()
    {
        return 21;
    }

    /**
     * Points run downward from start to end: start 110, end 90 and count 5 give interval 5 and the
     * points 110, 105, 100, 95, 90.
     */
    @Override
    protected double[] linspace(double start, double end, int count)
    {
        double[] result = new double[count];
        double interval = (start - end) / (count - 1);
        for (int index = 0; index < count; index++)
        {
            result[index] = start - (index * interval);
        }
        return result;
    }

    /**
     * Uses the same descending points as linspace, each passed through the price set's eval0; with
     * no price set, every point is NaN.
     */
    @Override
    protected double[] priceGrid(double start, double end, int count, ContractID conid)
    {
        TheoreticalPriceSet set = getPricer().getPriceSet(conid);
        double[] result = new double[count];
        double interval = (start - end) / (count - 1);
        if (set != null)
        {
            for (int index = 0; index < count; index++)
            {
                double value = start - (index * interval);
                result[index] = set.getPriceScanImpl().eval0(value);
            }
        }
        else
        {
            for (int index = 0; index < count; index++)
            {
                result[index] = java.lang.Double.NaN;
            }
        }
        return result;
    }

    /**
     * A root gets scale 0, so it adds zeros. Otherwise multiplier 2 and scale 50 give 100, and a
     * base price of 1.5 adds 150 to the node and to each clean ancestor. Only an opaque centre
     * price with a non-zero scale sets the flag.
     */
    @Override
    protected void accumulate(HierarchyNode root)
    {
        // once set, the opaque flag stays set for all following nodes
        boolean isOpaque = false;
        for (Iterator iterator = m_model.collectNodes(root).iterator(); iterator.hasNext();)
        {
            HierarchyNode targetNode = (HierarchyNode) iterator.next();
            ContractID conid = targetNode.getConid();
            double scale = 0;
            if (!targetNode.isRoot())
                scale = m_model.getMultiplier(conid) * m_model.getScale(conid);
            double[] basePrices = getRawValues(targetNode);
            // The centre entry (index 10 of 21 points) is what decides opacity.
            double basePrice = basePrices[basePrices.length / 2];
            double[] weightedPrices = new double[basePrices.length];
            if ((basePrice == java.lang.Double.MAX_VALUE) && (scale != 0))
                isOpaque = true;
            if (isOpaque)
                for (int index = 0; index < weightedPrices.length; index++)
                    weightedPrices[index] = java.lang.Double.MAX_VALUE;
            else
                for (int index = 0; index < weightedPrices.length; index++)
                    weightedPrices[index] = scale * basePrices[index];

            // The climb starts at the node itself and stops at the first dirty node, so a node
            // that is already dirty receives nothing.
            while ((targetNode != null) && !targetNode.isDirty())
            {
                double[] existing = getValues(targetNode);
                if (existing == null)
                    setValues(targetNode, new double[weightedPrices.length]);
                // The array is read again after setValues so the loop writes into what getValues
                // now returns.
                existing = getValues(targetNode);
                if (isOpaque)
                    for (int index = 0; index < weightedPrices.length; index++)
                        existing[index] = java.lang.Double.MAX_VALUE;
                else
                    for (int index = 0; index < weightedPrices.length; index++)
                        existing[index] += weightedPrices[index];
                targetNode = targetNode.getParent();
            }
        }
    }

    @Override
    public AggregationResult createResult()
    {
        return null;
    }

}
