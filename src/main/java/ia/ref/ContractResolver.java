/*
 * Resolves a contract id into an OrderContext and, when its type has an underlying, resolves that
 * too, then marks itself ready and calls the subclass hook onAllReady. resolve looks the contract
 * up through the client's contract service unless one was passed in. EcLookupCallback stores the
 * result and continues with resolveUnderlying, and UnderlyingEcCallback finishes with markReady.
 * Lookup errors go through logFailure, which reports each conid once via the dependency registry.
 * The paths below are described for the static failures counter being zero.
 */
package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;
import ia.dependency.DependencyRegistry;

import jclient.OrderContext;
import jclient.OrderContextListener;
import jclient.TradingClient;

import jfix.PositionType2;

import jutils.Log;

public abstract class ContractResolver
implements OrderContextListener {
    private final TradingClient context;
    private final int conid;
    private OrderContext contract = null;
    private boolean ready = false;
    /**
     * Shared by all resolvers; a non-zero value changes the branches in resolve,
     * resolveUnderlying, logFailure and isSupportedType.
     */
    public static int failures;

    protected TradingClient getContext() {
        return this.context;
    }

    public OrderContext getContract() {
        return this.contract;
    }

    /**
     * Needs a contract to be set, and returns the contract's details object rather than the stored
     * one.
     */
    public OrderContext fetchContract() {
        return this.contract.getDetails();
    }

    public boolean isReady() {
        return this.ready;
    }

    public int getConid() {
        return this.conid;
    }

    protected void setContract(OrderContext _contract) {
        this.contract = _contract;
    }

    protected abstract void onAllReady();

    public ContractResolver(TradingClient _context, int _conid) {
        this(_context, _conid, null);
    }

    public ContractResolver(TradingClient _context, OrderContext _contract) {
        // A null contract gives conid 0, so a later resolve requests contract 0.
        this(_context, _contract != null ? _contract.getConid() : 0, _contract);
    }

    private ContractResolver(TradingClient _context, int _conid, OrderContext _contract) {
        this.context = _context;
        this.conid = _conid;
        this.contract = _contract;
    }

    /**
     * With no contract yet, the request is asynchronous and resolution continues in
     * EcLookupCallback; with one already present, resolution goes straight to the underlying step.
     */
    public void resolve() {
        int failureCount = failures;
        if (failureCount == 0) {
            if (this.contract == null) {
                this.context.getContractService().requestContract(this.conid, PositionType2.DEFAULT, new EcLookupCallback(this));
                if (failureCount == 0) return;
            }
        }
        this.resolveUnderlying();
    }

    protected final void resolveUnderlying() {
        int failureCount = failures;
        // The resolver stays registered on the contract while resolution runs, and markReady
        // removes it.
        this.contract.addListener(this);
        if (failureCount == 0) {
            if (this.contract.getType().hasUnderlying()) {
                // The underlying lookup is asynchronous: UnderlyingEcCallback.onResult calls
                // markReady, while its onError leaves the resolver not ready.
                this.contract.getUnderlyingLookup().request(new UnderlyingEcCallback(this));
                if (failureCount == 0) return;
            }
        }
        this.markReady();
    }

    void markReady() {
        // Ready is set before onAllReady, so the hook sees isReady true; the client-wide update
        // fires last, after the listener is removed.
        this.ready = true;
        this.onAllReady();
        this.contract.removeListener(this);
        TradingClient.instance().fireUpdate();
    }

    // each contract that cannot be resolved is reported only once
    protected void logFailure(String msg, Throwable t) {
        // With failures zero, a throwable is logged as an error with it and a null one as a
        // warning; a non-zero count logs warnings only. The conid is added after logging, so its
        // second failure is silent.
        int failureCount = failures;
        DependencyRegistry registry = FeedRegistry.instance().getDependencyRegistry();
        ContractID key = new ContractID(this.conid);
        if (!registry.contains(key)) {
            msg = "Fail to resolve contract hierarchy for " + this.conid + ": " + msg;
            if (failureCount == 0) {
                if (t == null) {
                    Log.warn(msg);
                } else {
                    Log.error(msg, t);
                }
            }
            if (failureCount != 0) {
                Log.warn(msg);
            }
            registry.add(key);
        }
    }

    /**
     * While failures is zero, PRIMARY, SECONDARY and TERTIARY are accepted, checked in that order,
     * and any other type is rejected; e.g. SECONDARY fails the first comparison and passes the
     * second.
     */
    public static boolean isSupportedType(PositionType2 positionType) {
        int failureCount = failures;
        PositionType2 candidate = positionType;
        PositionType2 expected = PositionType2.PRIMARY;
        if (failureCount == 0) {
            if (candidate == expected) return true;
            candidate = positionType;
            expected = PositionType2.SECONDARY;
        }
        if (failureCount == 0) {
            if (candidate == expected) return true;
            candidate = positionType;
            expected = PositionType2.TERTIARY;
        }
        if (candidate != expected) return false;
        return true;
    }

    /**
     * Package-level access that EcLookupCallback and UnderlyingEcCallback use to store the
     * looked-up contract and read the conid.
     */
    static OrderContext assignContract(ContractResolver _contractResolver, OrderContext _contract) {
        _contractResolver.contract = _contract;
        return _contractResolver.contract;
    }

    static int conidOf(ContractResolver _contractResolver) {
        return _contractResolver.conid;
    }
}
