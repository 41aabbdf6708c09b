/*
 * Checks covariance for every contract the owning portfolio holds, then either reloads the
 * portfolio or starts a fresh ContractSet. requestCovariance gathers the distinct contract IDs and
 * passes them to the shared CorrelationStore, registering this handler as the listener. Each
 * onAdded or onRemoved reply counts pendingCount down and marks the owner saved. When the count
 * reaches zero, onAllReady does its work once; later calls only log a limited number of warnings.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import ia.var.ContractHandler;
import ia.var.CorrelationStore;

import java.util.HashSet;
import java.util.Set;

import jclient.OrderContext;

import jutils.Log;

class BulkCovChecker extends ContractHandler
{
    int pendingCount = 0;
    private boolean done = false;
    private long startTime;
    /**
     * Caps the number of "Redundent" warnings logged after the work has run: five, then silence.
     */
    private int spareReplies = 5;
    final PortfolioState2 owner;
    
    public BulkCovChecker(PortfolioState2 owner_) {
        owner = owner_;
    }
    
    /** {@inheritDoc} */
    @Override public void onAdded(Integer reqId_)
    {
        // Added and removed replies count toward the same total; at zero or below the completion
        // step runs.
        pendingCount--;
        PortfolioState2.setSaved(owner, true);
        if (pendingCount>0) return;
        onAllReady();
    }
    
    /** {@inheritDoc} */
    @Override public void onRemoved(Integer reqId_)
    {
        pendingCount--;
        PortfolioState2.setSaved(owner, true);
        if (pendingCount>0) return;
        onAllReady();
    }
    
    public void requestCovariance() 
    {
        // Kept so onAllReady can log elapsed seconds, e.g. 2500 ms logs t=2.5.
        startTime = System.currentTimeMillis(); 
        if (PortfolioState2.getContracts(owner).size()==0) 
            onAllReady();
        
        pendingCount = PortfolioState2.getContracts(owner).size();
        CorrelationStore store = FeedRegistry.instance().getCorrelationStore();
        
        // The set drops duplicate IDs, so the expected reply count is the number of distinct IDs:
        // five contracts sharing three IDs expect three replies.
        Set<ContractID> conIds = new 
                HashSet<ContractID>(PortfolioState2.getContracts(owner).size());
        for (int i=0; i<PortfolioState2.getContracts(owner).size(); i++)
            conIds.add(new ContractID(((OrderContext) PortfolioState2.getContracts(owner).get(i)).getContractId()));

        pendingCount = conIds.size();
        if (conIds.size()>0)
            store.checkCovariance(conIds, this);
    }
    
    protected void onAllReady() {
        Log.info(PortfolioState2.getContracts(owner).size()+" bulk cov checked t="
            +(System.currentTimeMillis()-startTime)/1000.);
        
        // A second completion, such as an extra reply after the count hit zero, only logs while
        // spareReplies lasts.
        if (done) {
            if (spareReplies<=0) return;
            Log.warn("Redundent pscan replied " + pendingCount);
            spareReplies--;
            return;
        }
        // Flips false to true, so the reload or ContractSet start below runs once per checker
        // unless setDone resets the flag.
        done = !done;
        
        CorrelationStore store = FeedRegistry.instance().getCorrelationStore();
        // Unregisters this handler so the store stops delivering replies to it.
        if (null!=store)store.removeListener(this);
        
        if (PortfolioState2.isReloadRequested(owner)) {
            owner.reload();
        } else {
            PortfolioState2.setContractSet(owner, new ContractSet(owner));
            PortfolioState2.getContractSet(owner).start();
        }
    }
    
    static boolean isDone(BulkCovChecker checker) {
        return checker.done;
    }
    
    static boolean setDone(BulkCovChecker checker, boolean done_) {
        checker.done = done_;
        return done_;
    }

}
