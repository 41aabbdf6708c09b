/*
 * Reacts to updates on the reference contract. On each update it refreshes the registry's watcher
 * for that contract and, if the contract has no entry yet, builds one ContractRisk for it. That
 * same object is registered in both the risks map and the parameter map.
 */
package app.jalvatra;

import brabeto.FeedRegistry;

import ia.dependency.ChangeListener2;

import jclient.OrderContext;

import jutils.Log;

class RefContractListener implements ChangeListener2 {
    
    final JalvaTraRegistry registry;
    
    RefContractListener( JalvaTraRegistry riskfeedregistry) {
       this.registry = riskfeedregistry;
    }
    
    public void onUpdate( Object source, Object value)
    {
      JalvaTraRegistry.getWatcher( this.registry).refresh( JalvaTraRegistry.REF_CONID);
      // The check and both puts run under this listener's lock, so overlapping updates through
      // this listener build the entry only once; the watcher refresh stays outside the lock.
      synchronized (this)
      {
        if (JalvaTraRegistry.getParameterMap( this.registry).get( JalvaTraRegistry.REF_CONID) == null)
        {
          OrderContext ref = (OrderContext)FeedRegistry.getInstance().getContractCache().get( JalvaTraRegistry.REF_CONID);
          try {
              ContractParameterImpl cp = ContractParameterImpl.create( ref, null);
              RiskMeasure m = RiskMeasure.createFor( cp.getAssetType(), null, cp);
              ContractRisk rc = new ContractRisk( cp, m, null);
              JalvaTraRegistry.getRisks( this.registry).put( JalvaTraRegistry.REF_CONID, rc);
              JalvaTraRegistry.getParameterMap( this.registry).put( JalvaTraRegistry.REF_CONID, rc);
          } catch( UnsupportedAssetException ex) {
                Log.warn( "Not supported ref conid in RiskFeeder " + JalvaTraRegistry.REF_CONID + " | " + ex);  
          }
        }
      }
    }
    
    public void onError( Object source, String error)
    { Log.warn( "Cannot get EC for JalvaTra ref contract " + JalvaTraRegistry.REF_CONID); }

}
