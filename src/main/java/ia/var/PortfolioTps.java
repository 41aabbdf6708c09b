/*
 * Builds theoretical price sets, which are curves of x/y price points, for single contracts and
 * for portfolios in the position hierarchy, using price scans from the four PriceScanAggregator
 * instances made in the constructor. For a leaf node, buildTpsFor copies the aggregators' scans
 * around a center price into a VirtualTPS. For a portfolio node it recurses over the children and
 * resamples every child set onto the x range they all share. getCachedTps then inserts points at
 * the children's live market prices, weighted by position size and multiplier, and keeps the last
 * result per contract in two maps.
 */
package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import app.jalvatra.JalvaTra;
import app.jalvatra.JalvaTraRegistry;
import app.jalvatra.RiskPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jclient.OrderContext;

import jutils.Log;

import calvarel.ia.PriceScan;
import calvarel.ia.TheoreticalPriceSet;
import calvarel.ia.TheoreticalPriceSetIf;
import calvarel.ia.VirtualTPS;

import jalvatra.api.FormattedDouble;

public class PortfolioTps
{

    private final JalvaTra jalvaTra;

    /** 
     * Number of points in each virtual price scan.
     */
    private static final int DEFAULT_POINT_COUNT = 21;

    public JalvaTra getFeed()
    {
        return jalvaTra;
    }

    /**
     * Supplies per-contract base prices and the child sets that evalWeighted weighs; it is also
     * wrapped in the ScanContext that the aggregators share.
     */
    private final BasePriceFeed tpsProvider;
    /**
     * Counts overlap warnings logged by buildPriceChangeTps. It is never reset, so at most five
     * such warnings appear over this object's life, while buildPercentageTps logs every time.
     */
    private int overlapWarnings = 0;

    public PortfolioTps(JalvaTra jalvaTra, BasePriceFeed tpsProvider)
    {
        super(  );
        this.jalvaTra = jalvaTra;
        this.tpsProvider = tpsProvider;
        // One ScanContext is shared by all four aggregators; the three wrapping sources also
        // receive this object, so they can call back into it.
        ScanContext scanContext = new ScanContext( tpsProvider );
        feed = new PriceScanAggregator( jalvaTra, scanContext );
        basePriceCache = new PriceScanAggregator( jalvaTra, new ShiftedScanSource( this, scanContext ) );
        upPriceCache = new PriceScanAggregator( jalvaTra, new DownShiftScanSource( this, scanContext ) );
        downPriceCache = new PriceScanAggregator( jalvaTra, new VolatilityScanSource( this, scanContext ) );
    }

    /**
     * Takes a contract into the price sets: its scans are rebuilt.
     */
    public void add(ContractID conId)
    {
        // Same effect as invalidate: only the aggregators are marked dirty, and no cached set is
        // touched here.
        invalidate(conId);
    }

    public void invalidate(ContractID conId) 
    {
        // Each aggregator keeps its own state, and buildTpsFor reads all four, so all must be
        // marked for the contract.
        feed.markDirty( conId );
        basePriceCache.markDirty( conId );
        upPriceCache.markDirty( conId );
        downPriceCache.markDirty( conId );
    }
        
    
    /**
     * Holds, per non-portfolio ContractID, the last set returned by getCachedTps: either the bare
     * base set or a clone with market-price points inserted.
     */
    private final HashMap tpsCache = new HashMap();
    private final HashMap tpsPrices = new HashMap(); // the market prices inserted into each cached set

    private final PriceScanAggregator feed;
    private final PriceScanAggregator basePriceCache;
    private final PriceScanAggregator upPriceCache;
    private final PriceScanAggregator downPriceCache;
        

    /**
     * Aggregates every position with extended scans and underlying order correction, in the
     * percentage-change domain and without FX scaling; one invalid or non-overlapping child makes
     * the whole result invalid.
     */
    public TheoreticalPriceSet getPortfolioTps()
    {
        return buildPercentageTps(jalvaTra.getPositions(), true, false );
    }

        
    public TheoreticalPriceSet getTps(ContractID conId)
    {
        HierarchyNode node = jalvaTra.getNode(conId);
        // An unknown contract yields an invalid set for that contract instead of null.
        return node != null ? buildTpsFor( node, false ) : TheoreticalPriceSet.INVALID_TPS(conId);
    }

    public TheoreticalPriceSet getCachedTps(ContractID conId)
    {
        // The base set is rebuilt on every call; only the market-price insertion below is reused
        // from the cache.
        TheoreticalPriceSet baseTps = getTps(conId);
        HierarchyNode node = jalvaTra.getNode(conId);
        if (baseTps != null && baseTps.isValid() ) {
            // Portfolio sets are returned as built, with no market-price points inserted.
            if ( node.isPortfolio() ) 
                return baseTps;
            if ( !( jalvaTra instanceof JalvaTra ) )
                return baseTps;
            
            // Reused only while its points still match the fresh base set and the same market
            // prices are inserted. Nothing else removes entries; invalidate leaves this map alone.
            TheoreticalPriceSet previousTps = (TheoreticalPriceSet) tpsCache.get(conId);

            // Only market prices strictly inside the base x range are used. For example, with
            // range 90..110 the prices 90, 95 and 120 leave only 95.
            double maxTps = baseTps.getMaxX();
            double minTps = baseTps.getMinX();
            ArrayList mdPrices = new ArrayList();
    
            // Prices are collected in the children's iteration order, and the list equality test
            // below is order-sensitive, so a change in that order alone forces a rebuild.
            Set components = node.getChildren();
            for (Iterator iter = components.iterator(); iter.hasNext();)
            {
                HierarchyNode compNode = (HierarchyNode) iter.next();
                OrderContext oc = jalvaTra.getOrderContext(compNode.getConId());
                if (oc != null && oc.hasMarketPrice()) {
                    double mdPrice = oc.getMarketPrice();
                    if (mdPrice < maxTps && mdPrice > minTps)
                    {
                        mdPrices.add( mdPrice );
                    }
                }
            }
            // sameShape accepts a previous set that holds extra points, as long as every base
            // point is present with the same y, so an earlier result with inserted points still
            // matches its fresh base.
            if (previousTps != null && sameShape(baseTps, previousTps) && mdPrices.equals(tpsPrices.get(conId))) {
                return previousTps;
            }
            // Recorded before the empty check, so an empty list is remembered too and matches on
            // the next call.
            tpsPrices.put(conId, mdPrices);
            
            if (mdPrices.isEmpty()) {
                tpsCache.put(conId, baseTps);
                return baseTps;
            }
            
            //
            // Insert the weighted position value at each market price into the scans
            //
            TheoreticalPriceSet newTps = (TheoreticalPriceSet) baseTps.clone();
            // These are the ids whose positions evalWeighted sums for this contract; the clone
            // starts with the base points, which fillScan then replaces.
            Set positionSet = jalvaTra.getPositionIds(conId);
            fillScan(newTps.getPriceScanImpl(), baseTps.getPriceScanImpl(), -1, positionSet, mdPrices, jalvaTra);
            // The three extended scans get the same merge with their own index, so evalWeighted
            // reads the matching extended scan of each child.
            if ( baseTps.hasExtPscan() && baseTps.extReady() )
            {
                for ( int i = 0; i < 3; i++ )
                {
                    fillScan(newTps.getExtPriceScan(i), baseTps.getExtPriceScan(i), i, positionSet, mdPrices, jalvaTra);
                }
            }
            tpsCache.put(conId, newTps);
            return newTps;
        }
        return baseTps;
    }

    
    /**
     * Merges base with one new point per market price into dest. The merge reads base from its
     * last index down and advances while x is below the next price, so it expects x to fall as the
     * index rises. result is built in rising x and copied into dest backwards to keep base's
     * order. Example: base x 110,100,90 and price 95 give result 90,95,100,110 and dest
     * 110,100,95,90.
     */
    private void fillScan( PriceScan dest, PriceScan base, int scan, Set positionSet, ArrayList mdPrices, JalvaTra feed)
    {
        PriceScan result = new PriceScan();
        // TreeMap sorts prices ascending and keeps one entry for equal prices.
        TreeMap sortedPrices = new TreeMap();
        for (Iterator iter = mdPrices.iterator(); iter.hasNext();)
        {
            Double mdPrice = (Double) iter.next();
            double netVal = evalWeighted( mdPrice.doubleValue(), feed, positionSet, scan);
            boolean isNan = Double.isNaN(netVal); 
            // A NaN weighted value drops that price, so dest may gain fewer points than mdPrices
            // holds.
            if (!isNan) {
                sortedPrices.put(mdPrice, new Double( netVal ));
            }
        }
            
        dest.ensureCapacity(base.size() + sortedPrices.size());
            
        int baseIndex  = base.size() - 1;

        for (Iterator iter = sortedPrices.entrySet().iterator(); iter.hasNext();)
        {
            Map.Entry entry = (Map.Entry) iter.next();
            Double newPrice = (Double)entry.getKey();
            double currentTps = 0;
            if (baseIndex >= 0) currentTps = base.getPoint(baseIndex).getX();
            // A base point whose x equals the market price is not emitted here; it follows the new
            // point, so both stay with the same x.
            while (baseIndex >= 0 && currentTps < newPrice.doubleValue())
            {
                result.addPricePoint(currentTps, base.getPoint(baseIndex).getY());
                --baseIndex;
                if (baseIndex >= 0) currentTps = base.getPoint(baseIndex).getX();
            }
            double newValue = ((Double)entry.getValue()).doubleValue();
            result.addPricePoint(newPrice.doubleValue(), newValue);
        }
        // Base points above the highest market price are appended last.
        while (baseIndex >= 0)
        {
            double currentTps = base.getPoint(baseIndex).getX();
            result.addPricePoint(currentTps, base.getPoint(baseIndex).getY());
            --baseIndex;
        }

        // dest was cloned from base and still holds its points, so it is cleared before the merged
        // points are copied in.
        dest.clear();
        for (int i = result.size() - 1; i >= 0; --i)
        dest.add( result.get(i) );
    }

    
    /**
     * Sums size times multiplier times the child set's scan value at x over positionSet. A missing
     * position, a zero size or a child with no set adds nothing, and a NaN from eval0 makes the
     * sum NaN. Example: sizes 2 and -1, multipliers 100, values 3.0 and 5.0 give 600 - 500 = 100.
     */
    private double evalWeighted( double x, JalvaTra feed, Set positionSet, int scan )
    {
        double result = 0;
        for (Iterator iter = positionSet.iterator(); iter.hasNext();)
        {
            ContractID subPortfolioConId = (ContractID) iter.next();
            RiskPosition portfolio = feed.getPosition( subPortfolioConId );
            
            double numContractsSummedByMonthOrPosition;
            if (portfolio == null) {
                numContractsSummedByMonthOrPosition = 0;
            } else {
                numContractsSummedByMonthOrPosition = portfolio.getPositionSize().doubleValue(); 
            }
            if (numContractsSummedByMonthOrPosition != 0)
            {
                double multiplier = portfolio.getMultiplierValue();
                TheoreticalPriceSet tps = tpsProvider.getTps( subPortfolioConId );
                if (tps != null) {
                    PriceScan scanToUse;
                    // A negative scan means the main scan. An extended index is used only when the
                    // child has extended scans that are ready, and it falls back to the main scan
                    // if that slot is null.
                    if (scan < 0 || !tps.hasExtPscan())
                    {
                        scanToUse = tps.getPriceScanImpl();
                    } else if (tps.extReady())
                    {
                        scanToUse = tps.getExtPriceScan(scan);
                    } else
                    {
                        scanToUse = tps.getPriceScanImpl();
                    }
                    if (scanToUse == null) {
                        scanToUse = tps.getPriceScanImpl();
                    }
    
                    double newVal = scanToUse.eval0( x );
                    result += (numContractsSummedByMonthOrPosition * multiplier * newVal);
                }
            }
        }
        return result;
    }

    
    /**
     * Returns true when every point of tpsA, in order, has a point in tpsB with x and y within
     * 0.0001; points that exist only in tpsB are skipped. Example: A x 110,100,90 against B x
     * 110,100,95,90 skips 95 and matches. A point of A that is absent from B exhausts B and gives
     * false.
     */
    private boolean sameShape(TheoreticalPriceSet tpsA, TheoreticalPriceSet tpsB)
    {
        PriceScan scanA = tpsA.getPriceScanImpl();
        PriceScan scanB = tpsB.getPriceScanImpl();
        int ia = 0;
        int ib = 0;
        double delta = 0.0001;
        while (ia < scanA.size() && ib < scanB.size())
        {
            double xA = scanA.getPoint(ia).getX();
            double xB = scanB.getPoint(ib).getX();
            double yA = scanA.getPoint(ia).getY();
            double yB = scanB.getPoint(ib).getY();
            if (Math.abs(xA - xB) >= delta)
            {
                ++ib;
            } else if (Math.abs(yA - yB) > delta)
            {
                return false;
            } else {
                ++ia;
                ++ib;
            }
        }
        return ia == scanA.size();
    }

    /**
     * Narrows the shared x range to the largest minimum and the smallest maximum of the
     * non-excluded children's extended sets, then resamples each set onto that range with
     * DEFAULT_POINT_COUNT points. Example: children spanning -20..30 and -10..40 share -10..30.
     */
    private TheoreticalPriceSet buildPercentageTps(Set positionSet, boolean buildExt, boolean fxAdjusted)
    {
        TheoreticalPriceSet result = new TheoreticalPriceSet( TheoreticalPriceSetIf.UnderDomainType.PercentageChange );
        double maxTps = Double.MAX_VALUE;
        // Starts at about -Double.MAX_VALUE so the first child sets both bounds.
        double minTps = 1 - maxTps;
        boolean buildPortfolioTps = true;
        LinkedList newTpsVector = new LinkedList();
        ContractID maxConid = ContractID.INVALID_CONID;
        ContractID minConid = ContractID.INVALID_CONID;
        for (Iterator iter = positionSet.iterator(); iter.hasNext();)
        {
            HierarchyNode position = (HierarchyNode) iter.next();
            ContractID secConid = position.getConId();
            if (jalvaTra.isExcluded(position))
                continue;
            boolean buildExtend = true;
            TheoreticalPriceSet baseTps = buildTpsFor( position, buildExtend );
            // One invalid child stops the loop and makes the whole portfolio invalid.
            if (!baseTps.isValid())
            {
                buildPortfolioTps = false;
                break;
            }

            // Only getPortfolioTps passes buildExt, so nested portfolios built through buildTps
            // skip this correction.
            if (buildExt) baseTps.correctUnderlyingOrder();
            FormattedDouble formattedDouble = JalvaTraRegistry.getInstance().getFxRates().getRateForConid(secConid);
            boolean needsFX = fxAdjusted && formattedDouble != null && formattedDouble.getValue() != null;
            TheoreticalPriceSet newTps;
            // When scaling applies, the set is cloned first, so the set from buildTpsFor is not
            // scaled in place.
            if (!needsFX)
            {
                newTps = baseTps;
            } else
            {
                double currFxRate = formattedDouble.getValue().doubleValue();
                if (currFxRate != 1)
                {
                    newTps = (TheoreticalPriceSet) baseTps.clone();
                    newTps.scale( currFxRate );
                } else
                {
                    newTps = baseTps;
                }
            }
            if (maxTps > newTps.getMaxX())
            {
                maxTps = newTps.getMaxX();
                maxConid = secConid;
            }
            if (minTps < newTps.getMinX())
            {
                minTps = newTps.getMinX();
                minConid = secConid;
            }
            // Ranges that don't overlap end the build with a logged warning and an invalid result.
            if (maxTps < minTps)
            {
                Log.warn("Cannot get portfolio pricescan as pricescan range doesn't overlap.  maxTps " + maxConid + "=" + maxTps + " minTps " + minConid + "=" + minTps);
                buildPortfolioTps = false;
                break;
            }
            newTpsVector.add( newTps );
        }
        // maxTps still at Double.MAX_VALUE or an empty list means no child was kept, for example
        // when every child is excluded, and the result is invalid.
        if (buildPortfolioTps && maxTps < Double.MAX_VALUE && newTpsVector.size() != 0)
        {
            for (Iterator iter = newTpsVector.iterator(); iter.hasNext();)
            {
                TheoreticalPriceSet currTps = (TheoreticalPriceSet) iter.next();
                result.add( currTps.createVirtualPS( minTps, maxTps, DEFAULT_POINT_COUNT ) );
                // One child without ready extended scans marks the combined set as not ready.
                if (!currTps.extReady())
                {
                    result.extReady( false );
                }
            }
        } else
        {
            result = TheoreticalPriceSet.INVALID_TPS(ContractID.INVALID_CONID);
        }
      
        return result;
    }
    
    private TheoreticalPriceSet buildTps( HierarchyNode node, boolean buildExtended )
    {
        // Extended builds aggregate in the percentage-change domain without order correction or FX
        // scaling; other builds aggregate by price change.
        return buildExtended ?  
            buildPercentageTps( node.getChildren(), false, false ) 
        		: buildPriceChangeTps( node.getChildren() );
    }

    /**
     * A portfolio node is built from its children. Any other node becomes a VirtualTPS from its
     * own four aggregator scans, with x turned into percent change from a center when
     * buildExtended is set.
     */
    private TheoreticalPriceSet buildTpsFor( HierarchyNode node, boolean buildExtended )
    {
        boolean isPortfolio = node.isPortfolio();
        if ( isPortfolio ) {
            return buildTps( node, buildExtended );
        }
            
        PriceScan[] pricescans = new PriceScan[ 3 ];
        HierarchyNode parentsForTps = node.getParent();
        // A parent that is neither fixed nor relative makes the center come from this node's base
        // scan; otherwise tpsProvider's base price is tried first.
        boolean parentsHaveCalculatedCenters = parentsForTps != null && !parentsForTps.isFixed() && !parentsForTps.isRelative();
        boolean needsPortfolioMdPrice = !parentsHaveCalculatedCenters;

        double center = Double.MAX_VALUE;
        if ( needsPortfolioMdPrice ) {
            Double prcBase = tpsProvider.getBasePrice(node.getConId());
            if (prcBase != null)
                center = prcBase.doubleValue();
        }

        PriceScan basePriceScan = feed.scanFor( node );
        pricescans[ 0 ] = basePriceCache.scanFor( node );
        pricescans[ 1 ] = upPriceCache.scanFor( node );
        pricescans[ 2 ] = downPriceCache.scanFor( node );
        // A relative node, or one under such a parent, always takes the middle point of the base
        // scan as its center, overriding the provider price.
        boolean needsRelativeScan = node.isRelative() || node.isPortfolio() || parentsHaveCalculatedCenters;
        
        if ( basePriceScan.size() > 0 ) { 
            if (!needsRelativeScan) {
                if (!Log.isValid(center)) {
                    // The middle index is size / 2, so both 21 points and 20 points give index 10.
                    center = basePriceScan.getPoint( basePriceScan.size() / 2 ).getX();
                }
            } else {
                center = basePriceScan.getPoint( basePriceScan.size() / 2 ).getX();
            }
        }
        // With an empty base scan and no provider price that passes Log.isValid, the contract gets
        // an invalid set.
        if (!Log.isValid(center)) {
            return TheoreticalPriceSet.INVALID_TPS(node.getConId());
        }

        
        PriceScan targetSet = new PriceScan();
        PriceScan[] extSets = new PriceScan[pricescans.length];
        // buildExtended is passed as forceRelative, so the percent conversion happens only for
        // sets built for buildPercentageTps.
        boolean fullExtCurve = copyScans( targetSet, extSets, basePriceScan, pricescans, center, buildExtended );
        return newVirtualTps( targetSet, extSets, fullExtCurve, TheoreticalPriceSetIf.UnderDomainType.AbsolutePrice );
    }
    private TheoreticalPriceSet newVirtualTps( PriceScan targetSet, PriceScan[] extSets, boolean fullExtCurve, TheoreticalPriceSetIf.UnderDomainType domainType )
    {
        TheoreticalPriceSet result;

        // Without a complete set of extended scans, the set carries only the base scan and both
        // extended flags are false.
        if ( fullExtCurve ) { 
            result = new VirtualTPS( targetSet, extSets, domainType ); 
            result.extReady( true ); 
            result.hasExtPscan( true ); 
        }
        else { 
            result = new VirtualTPS( targetSet, null, domainType ); 
            result.hasExtPscan( false ); 
            result.extReady( false ); 
        }
        return result;
    }
    // Returns false when an extended scan is empty or holds a Double.MAX_VALUE point
    private boolean copyScans( PriceScan targetSet, PriceScan[] extSets, PriceScan basePriceScan, PriceScan[] priceScans, double center, boolean forceRelative )
    {
        // Percent conversion example: x 105 with center 100 gives 5, and x 95 gives -5.
        for ( int i = 0; i < basePriceScan.size(); i++ ) {
            targetSet.addPricePoint( 
                forceRelative ?
                    ( basePriceScan.getPoint( i ).getX() - center ) / center * 100 :
                    basePriceScan.getPoint( i ).getX(),
                basePriceScan.getPoint( i ).getY() );
        }
        
        boolean mustUseOnlyBaseScan = false;
        for ( int i = 0; i < priceScans.length; i++ ) {
            // extSets slots are filled lazily. On a false return, later slots may stay null or
            // partly filled, and newVirtualTps then ignores them.
            if ( extSets[ i ] == null ) { 
                extSets[ i ] = new PriceScan(); 
            }
            if ( priceScans[ i ].size() == 0 ) {
                mustUseOnlyBaseScan = true;
            }
            
            for ( int j = 0; j < priceScans[ i ].size(); j++ ) {
                double px = forceRelative ?
                        ( priceScans[ i ].getPoint( j ).getX() - center ) / center * 100 :
                        priceScans[ i ].getPoint( j ).getX();
                double py = priceScans[ i ].getPoint( j ).getY();
                // A y of Double.MAX_VALUE stops copying this scan and all later ones.
                if ( py == Double.MAX_VALUE ) { 
                    mustUseOnlyBaseScan = true; 
                    break;
                } else {
                    extSets[ i ].addPricePoint( px, py );
                }
            }
             
            if ( mustUseOnlyBaseScan ) { 
                break; 
            }
        }
        
        return !mustUseOnlyBaseScan;
    }

    
    //
    // Builds a tps based upon price change of underlying
    //
    private TheoreticalPriceSet buildPriceChangeTps( Set positionSet )
    {
        // Like buildPercentageTps, except that each child set is first moved to price change from
        // its underlying mid price. A missing or invalid child returns, at once, an invalid set
        // carrying that child's ContractID.
        TheoreticalPriceSet result = new TheoreticalPriceSet( TheoreticalPriceSetIf.UnderDomainType.PriceChange );
        double maxTps = Double.MAX_VALUE;
        double minTps = 1 - maxTps;
        boolean buildPortfolioTps = true;
        LinkedList newTpsVector = new LinkedList();
        ContractID maxConid = ContractID.INVALID_CONID;
        ContractID minConid = ContractID.INVALID_CONID;
        for (Iterator iter = positionSet.iterator(); iter.hasNext();)
        {
            HierarchyNode position = (HierarchyNode) iter.next();
            ContractID secConid = position.getConId();
            if (jalvaTra.isExcluded(position))
                continue;
            boolean buildExtend = false;
            TheoreticalPriceSet baseTps = buildTpsFor( position, buildExtend );
            if (baseTps == null)
                return TheoreticalPriceSet.INVALID_TPS(position.getConId());
            if (!baseTps.isValid())
                return TheoreticalPriceSet.INVALID_TPS(position.getConId());
            
            double undMidPrice = baseTps.getUnderlyingMidPrice();
            TheoreticalPriceSet newTps = baseTps.getTpsWithUndPriceChange( new Double( undMidPrice ) );

            if (maxTps > newTps.getMaxX())
            {
                maxTps = newTps.getMaxX();
                maxConid = secConid;
            }
            if (minTps < newTps.getMinX())
            {
                minTps = newTps.getMinX();
                minConid = secConid;
            }
            if (maxTps < minTps)
            {
                if (overlapWarnings < 5) {
                    Log.warn("Cannot get subportfolio pricescan as pricescan range doesn't overlap.  maxTps " + maxConid + "=" + maxTps + " minTps " + minConid + "=" + minTps);
                    overlapWarnings++;
                }
                buildPortfolioTps = false;
                break;
            }
            newTpsVector.add( newTps );
        }
        // Same final resampling as buildPercentageTps, onto the range shared by all kept children.
        if (buildPortfolioTps && maxTps < Double.MAX_VALUE && newTpsVector.size() != 0)
        {
            for (Iterator iter = newTpsVector.iterator(); iter.hasNext();)
            {
                TheoreticalPriceSet currTps = (TheoreticalPriceSet) iter.next();
                result.add( currTps.createVirtualPS( minTps, maxTps, DEFAULT_POINT_COUNT ) );
                if (!currTps.extReady())
                {
                    result.extReady( false );
                }
            }
        } else
        {
            result = TheoreticalPriceSet.INVALID_TPS(ContractID.INVALID_CONID);    
        }
      
        return result;
    }

}
