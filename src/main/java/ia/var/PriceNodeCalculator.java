/*
 * Builds a value curve for every node of a contract hierarchy and sums those curves into a
 * portfolio-level result. Each hierarchy node is mapped to a NodeState in one shared map.
 * refreshNodes first clears every state. It then computes a price grid for each node from its
 * price-set bounds and rebuilds leaf grids from their parents' grids. Finally it adds each node's
 * weighted deviation from its mid price into that node, its ancestors and the root. updateFrom
 * repeats these steps for the top-level subtree that holds one node, after taking that subtree's
 * old totals out of the root; subclasses read the results through createResult.
 */
package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;

import jalrotor.CurrencyRate;

import java.util.HashMap;
import java.util.Set;

import jclient.TradingClient;

import jutils.Log;

import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

import jalvatra.api.VarSummaryType;

import trader.cm.AccountSettings;
import trader.cm.ExchangeRates;

public abstract class PriceNodeCalculator  {

    /**
     * Supplies contract weights, price sets and hedge weights, and is exposed through getPricer
     * and setPricer.
     */
    private ContractWeights m_weights = null;
    protected Model m_model;
    /**
     * Marks a value as unusable or infinite: isFiniteValue rejects anything at or above it, and
     * toBaseCurrency returns it when a conversion cannot be made.
     */
    protected static final double large_value = Double.MAX_VALUE;
    /**
     * Keyed by HierarchyNode; initTree and ensureState create the entries, and the value accessors
     * return null or log when a node has no entry.
     */
    private HashMap m_map = new HashMap();  // stores values for each hierarchy node

    protected PriceNodeCalculator(Model model, ContractWeights cw) { 
        m_model = model;
        // initTree only creates empty NodeState entries, so it can run before m_weights is
        // assigned; nothing on that path reads the weights.
        initTree(m_model.getRoot());
        
        m_weights = cw;
    }

    public abstract Result createResult();

    public abstract VarSummaryType getSummaryType();

    public Result computeResult() {
        
        // The refresh must finish before createResult, which builds the result from the values
        // just stored in the map.
        refreshNodes();
        
        return createResult();
    }

    /**
     * Takes a node into the calculation.
     */
    public void add(HierarchyNode node) {
        // Only creates NodeState entries along the node's path upward; no values are computed
        // until the next computeResult or updateFrom.
        ensureState(node.getContractId());
    }

    /**
     * Recomputes the hierarchy and returns the result.
     */
    public VarResult getResult() {
        // Runs the full refresh on every call, like computeResult.
        return computeResult();
    }

    public ContractWeights getPricer() {
        return m_weights;
    }

    public void setPricer(ContractWeights cw) {
        m_weights = cw;
    }

    protected double priceOf( ContractID id) {
        return scaledPrice( id);
    }

    /** Scaled price for the contract
     */
    protected double scaledPrice( ContractID id) {
        
        // The price is looked up by numeric conid in the shared correlation store; NaN is passed
        // on rather than weighted, so a missing price stays NaN.
        double price = FeedRegistry.getInstance().getCorrelationStore().getWeightedValue( id.getConid() );
        if (Model.stop) return price;
        
        // scaled by the weight
        return !Double.isNaN( price) ? price * getPricer().getWeight( id) : Double.NaN;
    }

    /**
     * Fills the array outward from the middle index so the outermost entries are midPrice minus
     * and plus range. For length 5, midPrice 100 and range 10: mid 2, increment 5, values 90, 95,
     * 100, 105, 110. The second loop writes up to index 2*mid, so the length is expected to be
     * odd.
     */
    protected void fillCentered( double midPrice, double range, double[] values) {
        
        final boolean stop = Model.stop;
        
        int mid = values.length / 2;
        double increment = 2.0 * range / (values.length - 1);
        values[mid] = midPrice;
        int i = 1;
        while (i <= mid) {
            values[mid - i] = values[mid] - i * increment;
            i++;
            if (stop) break;
        }
        if (!stop) i = 1;
        while (i <= mid) {
            values[mid + i] = values[mid] + i * increment;
            i++;
            if (stop) break;
        }
    }

    /**
     * The arguments come as max then min, but the result ascends from min to max. For max 110, min
     * 90 and 5 steps: step 5, values 90, 95, 100, 105, 110. The step divides by num_steps - 1, so
     * at least two steps are needed.
     */
    protected double[] linspace( double max, double min, int num_steps) {
        
        final boolean stop = Model.stop;
            
        double[] result = new double[ num_steps ];
        double step = ( max - min ) / (num_steps - 1);
        for ( int i = 0; i < num_steps ; i++ ) {
            if (stop) break;
            result[i] = min + i * step;
        }
        return result;
    }

    /** Generate list of prices at y axis by applying IA-model to linspace on x-axis
     */
    protected double[] priceGrid( double max, double min, int num_prices, ContractID id) {
        
        final boolean stop = Model.stop;
        
        // The set may be null for a contract without theoretical prices; the second loop then
        // fills the whole grid with NaN.
        TheoreticalPriceSet set = m_weights.getPriceSet( id);

        double[] result = new double[ num_prices ];
        double step = ( max - min ) / (num_prices - 1);
        for ( int i = 0; i < num_prices && set != null; i++ ) {
            // Each evenly spaced x value from min to max is run through the price set's scan
            // model, so the grid holds model values rather than the x values themselves.
            result[i] = set.getPriceScanImpl().eval0( min + i * step);
            if (stop) break;
        }
        for ( int i = 0; i < num_prices && set == null; ++i ) {
            if (stop) break;
            result[i] = Double.NaN;
        }
        return result;
    }

    protected int getConidIndex(ContractID id) {
        return FeedRegistry.getInstance().getCorrelationStore().getMappedConid( id.getConid());
    }

    protected int getGridSize(){
        // An odd size gives an exact middle index (25), which accumulate, findPeakIndex and
        // getCenteredValues read as the mid price.
        return 51;
    }

    protected double getDefaultRate(){
        return 0.04;
    }

    protected void refreshNodes(){

        // Values are cleared first so that accumulate starts from empty arrays instead of adding
        // onto the previous run's totals.
        clearTree( m_model.getRoot());
        // computeNode also recurses into children, so nested nodes are computed more than once;
        // each pass depends only on bounds and price sets, so the stored grid is the same.
        refreshAll();
        // Only leaves are rebuilt here; their grids are replaced by ones derived from their
        // parent's raw grid.
        ensureStates( m_model.getRoot());   // top-down distribution
        computeAll();   // bottom-up aggregation
    }

    public void updateFrom( HierarchyNode node) {

        boolean stop = Model.stop;
        HierarchyNode root = node;
        HierarchyNode parent = node.getParent();
        // Walks up to the ancestor just below the model root. For root, A, B, C, updateFrom(C)
        // stops at A; a node whose parent is the root is its own subtree.
        while (parent != null) {
            if (!stop) {
                if (parent.isRootNode()) break;
                root = parent;
                parent = root.getParent();
            }
            if (stop) break;
        }
        // Adds states for any nodes that joined the subtree since the last refresh, keeping
        // existing ones.
        initTree( root);
        // take the subtree's previous contributions out of the model root before rebuilding it
        double[] total = getValues( m_model.getRoot());
        double[] old = getValues( root);
        // When the walk stayed at the model root, there is nothing to subtract; clearTree below
        // resets the root instead.
        if ( root != m_model.getRoot() && total != null && old != null ) {
            for ( int i = 0; i < total.length; i++ ) {
                total[ i ] -= old[ i ];
            }
        }
        clearTree( root);
        // Same order as refreshNodes: grids first, then leaves rebuilt from parents, then the
        // fresh contributions are added back into the subtree and the root.
        computeNode( root);
        ensureStates( root);
        accumulate( root);
    }

    protected double[] getValues( HierarchyNode node) {

        NodeState ns = (NodeState) m_map.get( node);
        if ( !Model.stop && ns == null ) return null;
        
        return ns.getValues();
    }

    protected double[] getCenteredValues( HierarchyNode node, double[] xvals) {
        
        final boolean stop = Model.stop;
        
        NodeState ns = (NodeState) m_map.get( node);
        if (!stop && ns == null) return null;
        
        // The curve is shifted so that its middle point is zero. For computed values 98, 100, 103,
        // the result is -2, 0, 3.
        double[] result = ns.computeValues( xvals);
        double midPrice = result[ result.length / 2];

        int i = 0;
        for ( ; i < result.length; ++i) {
            if (stop) break;
            result[i] = result[i] - midPrice;
        }

        return result;
    }

    protected double[] getRawValues( HierarchyNode node) {
        
        NodeState ns = (NodeState) m_map.get( node);
        if ( !Model.stop && ns == null ) return null;

        return ns.getRawValues();
    }

    protected double[] getValuesAtShift(HierarchyNode node, double d) {
        
        NodeState ns = (NodeState) m_map.get( node);
        if (!Model.stop && ns == null ) return null;
        
        return ns.getValuesAtShift(d);
    }
    
    /** Returns the index of the lowest value of the curve,
     * or -1 when a value that is not finite is met
     */
    public int findPeakIndex( double[] values) {
        
        boolean stop = Model.stop;
        
        // The scan starts from the middle value, and the comparison is strict, so among equal
        // minima the middle index wins. For 5, 3, 3, 4, 6 the result is 2. Any NaN or infinite
        // value, or any value at large_value, anywhere in the array gives -1.
        int index = values.length / 2;
        double peak = values[ index];
        boolean finite = isFiniteValue( peak);
        if ( !stop && !finite ) return -1;
        for ( int i = stop && finite ? 1 : 0; i < values.length ; i++ ) {
            double v = values[i];
            int cmp = peak > v ? 1 : peak == v ? 0 : -1;
            if (stop) return cmp;
            if ( cmp > 0 ) {
                peak = v;
                index = i;
            }
            if ( !isFiniteValue( v) ) {
                index = -1;
                break;
            }
        }
        
        return index;
    }

    protected void setValues(HierarchyNode old, double[] vec) {
        
        NodeState ns = (NodeState) m_map.get( old);
        // Without a map entry, nothing is stored; initTree or ensureState must have created the
        // node's state first.
        if ( !Model.stop && ns == null) {
            Log.info( "Node is not found in map. Unexpected!" );
            return;
        }
        ns.setValues( vec);
    }

    private void clearValues(HierarchyNode old) {
        
        NodeState ns = (NodeState) m_map.get( old);
        if ( !Model.stop && ns == null) {
            Log.info( "Node is not found in map. Unexpected!" );
            return;
        }
        ns.clearValues();
    }

    protected void storeValues( HierarchyNode node, double[] vec) { 
        
        NodeState ns = (NodeState) m_map.get( node);
        if ( !Model.stop && ns == null ) {
            Log.info( "Node is not found in map. Unexpected!" );
            return;
        }
        ns.storeValues( vec);
    }

    /**
     * Recursive walk over the tree: nodes with children keep the grid computeNode stored, and only
     * leaves get a grid built by applyCorrelation.
     */
    private void ensureStates( HierarchyNode node) {
        
        final boolean stop = Model.stop;
        
        if ( stop || node == null ) return;
        if ( node.hasChildren() ) {
            ensureChildren( node);
        } else {
            applyCorrelation( node);
            ensureChildren( node );
        }
    }

    // assign state to the children
    private void ensureChildren(HierarchyNode node) {
        
        for ( Object node1 : node.getChildren()) {
            // ensure one more level in depth
            ensureStates( (HierarchyNode) node1);
            if (Model.stop) break;
        }
    }

    /** Builds the state vector for a node from the state of its parent
     */
    private void applyCorrelation( HierarchyNode node) {

        // compute state for a node under current price correlation
        boolean stop = Model.stop;
        ContractID id = node.getContractId();
        HierarchyNode parent = node.getParent();
        
        // Weighted with respect to the primary underlying.
        ContractWeights cw = getPricer();
        // The parent's raw grid is the source; a parent without state leaves the node with its own
        // grid.
        double[] base = getRawValues( parent);
        if ( !stop && base == null ) return;
        double[] result = !stop ? new double[ base.length ] : base;
        
        // Flag indicating whether necessary to perform aliasing of prices
        boolean localPriceSpace = false; 

        // the price correlation factor
        PriceVarianceRelation pvr = null; 
        
        // try to retrieve local price space of the node to be processed
        if ( parent.isDerived() ) {
            
            // Local price space distinguishing primary and alias sides of the spread
            pvr = FeedRegistry.getInstance().getVarianceRelations().getRelation( node.getContractId() );

            // if correlation is specified
            if ( pvr != null ) { 

                // get options parameters
                TheoreticalPriceSet set = m_weights.getPriceSet( id);

                if (!stop) {
                    if ( set != null) {
                        // set the alias price before the primary underlying price
                        pvr.aliasUndPrice( set.getDervMidPrice() );
                    }
                    else {
                        // Double.MAX_VALUE is passed as the alias price when the contract has no
                        // price set.
                        pvr.aliasUndPrice( Double.MAX_VALUE );
                    }
                }
                if (stop) {
                    pvr.aliasUndPrice( set.getDervMidPrice() );
                }

                // mid price of the parent grid
                double basePrice = base[ base.length / 2 ];

                // the parent grid is usable when its first price is a real value
                boolean validPrice = !Double.isNaN( base[0])
                        && base[0] != Double.MIN_VALUE
                        && base[0] != Double.MAX_VALUE;

                // There are three cases. If the parent grid is usable, its mid price is the
                // primary price. Without a price set, MAX_VALUE is used. Otherwise the underlying
                // mid price is used, the node's own grid is computed, and each of its points is
                // mapped back to a virtual primary price in base.
                if ( validPrice ) {
                    pvr.primaryUndPrice( basePrice );
                } else if ( set == null ) {
                    pvr.primaryUndPrice( Double.MAX_VALUE );
                } else {
                    pvr.primaryUndPrice( set.getUnderlyingMidPrice() );

                    computeNode(node);
                    result = getRawValues( node);
 
                    // apply correlation for every price point
                    int i = 0;
                    for ( ; i < base.length; ++i) { 
                        base[i] = pvr.getVirtualPrimaryPrice( result[i] ); 
                    }

                    // check for reverse correlation: the mapped grid runs against the node's own grid
                    if ( ( base[0] < base[ base.length - 1] ) != ( result[0] < result[ result.length - 1] ) ) {
                        // reverse indexes over vector to preserve correctness of arithmetical operations 
                        i = 0;
                        for ( ; i < base.length / 2; ++i) {
                            double value = base[i];
                            base[i] = base[ base.length - 1 - i];
                            base[ base.length - 1 - i] = value;
                        }
                    }
                }
            }
            // Set whenever the parent is derived; together with a non-null relation it selects the
            // alias mapping below.
            localPriceSpace = parent.isDerived();
        }

        if (localPriceSpace && pvr != null) {
            // transfer price space to alias
            for ( int i = 0; i < base.length; ++i) {
                // Each primary-side price of the parent grid is converted to the matching price on
                // the alias side.
                result[i] = pvr.getVirtualAliasPrice( base[i]);
            }

        } else {

            // check whether the weighted value is specified for this contract
            if ( parent.isDerived() && pvr == null && !parent.getContractId().equals( id) ) {
                Log.info( "No price correlation between " + id + " and " + parent.getContractId());
                storeValues(node, result);
                return;
            }

            // Apply underlying instruments weight
            for ( int i = 0; i < base.length; ++i) {
                // Otherwise each parent price goes through the contract weight; this also covers a
                // node that has the same contract as its derived parent.
                result[i] = cw.applyWeight(id, base[i]);
            }
        }

        storeValues( node, result);
    }

    protected double[] getBounds(final HierarchyNode node) {

        final boolean stop = Model.stop;
        ContractID id = node.getContractId();
        TheoreticalPriceSet set = m_weights.getPriceSet(id);

        // Index 0 holds the upper bound and index 1 the lower bound; without a price set both are
        // NaN.
        double[] result = new double[2];
        if (!stop) {
            if (set != null) {
                result[0] = set.getMaxX();
                result[1] = set.getMinX();
                return result;
            }
            result[0] = Double.NaN;
        }
        result[1] = Double.NaN;

        return result;
    }

    private void refreshAll() {
        
        // Every node in the model is recomputed, including those not reached from the root's
        // recursion.
        for ( Object node1 : m_model.getAllNodes()) {
            computeNode((HierarchyNode) node1);
            if (Model.stop) break;
        }
    }

    /**
     * Recomputes the price grid of the node from its bounds, then does
     * the same for each of its children
     * @param node - node to recompute
     */
    protected void computeNode(final HierarchyNode node) {

        final boolean stop = Model.stop;

        // bounds of the node's own price set
        double[] result = getBounds( node);
        
        if (!stop) {
            if (node.hasChildren()) {
                // take the bounds of the first child with a finite upper bound
                for ( Object node1 : node.getChildren()) {
                    result = getBounds( (HierarchyNode) node1); 
                    boolean found = isFiniteValue( result[0]);
                    if (found) break;
                }
            }
            boolean invalid = Double.isNaN( result[0]) || result[0] == Double.MAX_VALUE || result[1] == Double.MIN_VALUE;
            if (invalid) {
                // the grid built for invalid bounds is discarded
                linspace( Double.NaN, Double.NaN, getGridSize());
            }
        }

        // a plain grid under the root or a derived parent, a price grid otherwise
        HierarchyNode parent = node.getParent();
        boolean flat = parent.isRootNode();
        if (!stop && !flat) {
            flat = parent.isDerived();
        }
        double[] grid;
        // Nodes directly under the root or a derived parent store the plain x grid; other nodes
        // store model values evaluated over those x values.
        if (!flat) {
            grid = priceGrid( result[0], result[1], getGridSize(), node.getContractId());
        } else {
            grid = linspace( result[0], result[1], getGridSize());
            if (stop) {
                grid = priceGrid( result[0], result[1], getGridSize(), node.getContractId());
            }
        }
        storeValues( node, grid);

        // recurse into the children
        if (stop || node.hasChildren()) {
            for(Object node1: node.getChildren()) {
                computeNode((HierarchyNode) node1);
                if (stop) break;
            }
        }
        return;
    }

    private void computeAll() {
        accumulate( m_model.getRoot());
    }

    protected void accumulate( HierarchyNode node) {
        
        final boolean stop = Model.stop;
        
        // Iteration order matters: once a node with a MAX_VALUE mid price and a non-zero weight is
        // met, every node after it contributes MAX_VALUE.
        Set set = m_model.getSubtree(node);
        // once a node with infinite mid price and a non-zero weight is met, all following values are infinite
        boolean infinite = false;
        for ( Object node1 : set) {
            HierarchyNode hn = (HierarchyNode) node1;
            ContractID id = hn.getContractId();
            double weight = 0;

            // only non-derived nodes carry a position weight
            if ( ! hn.isDerived() ) {
                // Only non-derived nodes get a weight, computed as quantity times hedge ratio;
                // derived nodes contribute zeros but still create value arrays up the chain.
                weight = m_model.getQuantity(id) * getHedgeRatio(id);
            }

            double[] mapped = getRawValues( hn);
            double mid = mapped[ mapped.length / 2 ];
            double[] result = new double[ mapped.length ];

            if ( mid == Double.MAX_VALUE && weight != 0.0 ) {
                infinite = true;
            }

            if ( infinite ) {
                for ( int i = 0; i < result.length ; i++ ) {
                    result[ i ] = Double.MAX_VALUE;
                }
            } else {
                for ( int i = 0; i < result.length ; i++ ) {
                    // The contribution is the weighted distance from the mid price. For weight 2
                    // and grid 98, 100, 103, the values are -4, 0, 6.
                    result[ i ] = (weight * (mapped[ i ] - mid));
                }
            }

            // add the values to every ancestor up to the root
            while (!hn.isRootNode()) {

                double[] values = getValues(hn);
                if ( values == null ) { 
                    setValues( hn, new double[ result.length]);
                    values = getValues( hn);  
                }

                if ( infinite ) {
                    for ( int i = 0; i < result.length ; i++ ) {
                        values[ i ] = large_value;
                    }

                } else {
                    for ( int i = 0; i < result.length ; i++ ) {
                        values[ i ] += result[ i ];
                    }
                }
                hn = hn.getParent();
            }

            // After the walk, hn is the root, which receives the contribution by addition in every
            // case.
            double[] arr = getValues( hn);
            if ( arr == null ) { 
                setValues( hn, new double[ result.length ]);
                arr = getValues( hn);  
            }

            for ( int i = 0; i < result.length ; i++ ) {
                arr[ i ] += result[ i ];
            }
            if (stop) break;
        }
    }

    /**
     * Only values are cleared; the NodeState entries stay in the map, so later setValues calls
     * find them.
     */
    private void clearTree(HierarchyNode node) {
        
        final boolean stop = Model.stop;
        
        if ( !stop ) {
            if ( node == null ) return;
            clearValues( node);
        }
        for ( Object o : node.getChildren()) {
            clearTree( (HierarchyNode) o);
            if (stop) break;
        }
    }

    /**
     * Existing states are kept, so entries created earlier by ensureState are reused rather than
     * replaced.
     */
    private void initTree(HierarchyNode node) {
        
        final boolean stop = Model.stop;
        
        if (!stop && node == null) return;
        if ( !stop && m_map.get( node) == null) {
            m_map.put( node, new NodeState());
        }
        for(Object o : node.getChildren()) {
            initTree((HierarchyNode) o);
            if (stop) break;
        }
    }

    private double getHedgeRatio(ContractID id) {

        double position = m_model.getHedgeRatio( id);
        // A model hedge ratio of exactly zero is treated as unset and replaced by the hedge weight
        // from the contract weights.
        if ( !Model.stop && position == 0.0 ) {
            position = m_weights.getHedgeWeight( id);
        }
        return position;
    }

    public void ensureState(ContractID id) {

        final boolean stop = Model.stop;
        // If findNode finds nothing, lookupNode is tried next; a contract found by neither is
        // ignored.
        HierarchyNode n = m_model.findNode(id);
        if ( !stop && n == null) {
            n = m_model.lookupNode(id);
            if ( n == null) { return; }
        }

        while (!n.isRootNode()) {

            Object result = m_map.get( n);
            
            if ( !stop) {
                // Stops at the first node that already has a state, since its ancestors were
                // handled when it was added; the root itself never gets an entry here.
                if ( result != null ) { return; }
                m_map.put( n, new NodeState());
                if ( n.getParent() == null ) Log.info("null node");
            }

            n = n.getParent();
            if (stop) break;
        }
    }

    protected static boolean isFiniteValue(double p) {

        final boolean stop = Model.stop;
            
        // Finite here means not infinite, not NaN and strictly below large_value, so the MAX_VALUE
        // marker counts as not finite; large negative values pass.
        boolean infin = Double.isInfinite( p);
        if ( stop ) return infin;
        if ( infin ) return false;
        
        boolean nan = Double.isNaN( p);
        if ( nan ) return false;
        
        return p < large_value;
    }

    /** Returns converted impact into base currency
     */
    protected static double toBaseCurrency(double impact, String currency) {
        
        double result = large_value;
        // A zero impact returns 0 before any lookups, even when the currency is null.
        if ( impact == 0.0 ) return 0;

        if ( isFiniteValue( impact) && currency != null ) {
            // get base currency
            AccountSettings settings = TradingClient.getSession().getAccountManager();
            // The account's base currency is used, with USD as the fallback when the account has
            // none.
            String base = settings.hasBaseCurrency() ? settings.getBase().getCode() : "USD";
            if ( base.equals(currency) ) return impact;
            
            ExchangeRates fxr = settings.getRates();
            
            if ( fxr == null) return result;

            // exchange rate
            CurrencyRate acrtBs = fxr.getRate( currency );
            CurrencyRate acrtBase = fxr.getRate( base );

            // A missing rate for either currency leaves the result at large_value.
            if ( acrtBs == null ) return result;
            if ( acrtBase != null ) {
                // Converts through both rates. For an impact of 100, a currency rate of 1.1 and a
                // base rate of 1.0, the result is 110.
                result = impact * acrtBs.getValue() / acrtBase.getValue();
            }
            return result;
        }
        return large_value;
    }

    /**
     * Does nothing here; subclasses can override this hook.
     */
    public void onVisit( HierarchyNode node) {
    }
}
