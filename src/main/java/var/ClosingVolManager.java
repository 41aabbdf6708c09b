/*
 * Caches closing volatilities per ContractID as a lazily created singleton DependencyCache.
 * Subscribers register through the base class, which batches pending conids into request. request
 * asks the PscanTransporter for CLS closing volatilities and registers this object as its observer
 * on first use. Results arrive in onClosingVolReady, which notifies listeners and then stores the
 * values, and removeStale drops cached values that no one subscribes to.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import ia.dependency.ChangeListener2;
import ia.dependency.DependencyCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import zentalix.PscanTransporter;
import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

public class ClosingVolManager extends DependencyCache implements PscanTransporterObserverITF{
	private static ClosingVolManager instance;
	private static final String TYPE_KEY="PSVOLMGR";
	private final Map volatilities=Collections.synchronizedMap(new Hashtable());
	private PscanTransporterITF transporter=null;
	
	private ClosingVolManager(){
		super();
		// Same request delay, batch size and expiry as TpsManager, so both caches pace their
		// requests alike.
		setRequestDelay(50L);
		setBatchSize(100);
		setExpiryTime(5*1000);
	}
	public static ClosingVolManager getInstance(){
		ClosingVolManager instance=ClosingVolManager.instance;
		boolean toggled=TpsManager.toggled;
		if(!toggled){
			if(instance==null) ClosingVolManager.instance=new ClosingVolManager();
			instance=ClosingVolManager.instance;
		}
		return instance;
	}
	public void subscribe(ContractID conid,VolCallback listener){super.subscribe(conid,(ChangeListener2)listener);}
	public void subscribe(Set conids,VolCallback listener){super.subscribe(conids,(ChangeListener2)listener);}
	@Override
	public synchronized void shutdown(){
		super.shutdown();
		PscanTransporterITF transporter=this.transporter;
		boolean toggled=TpsManager.toggled;
		if(toggled||transporter!=null){
			this.transporter.removePscanTransporterObserver(this);
		}
	}
	@Override
	protected void request(List on){
		Set conids=new HashSet(on); // essentially, cast List to Set
		getTransporter().requestClosingVols(PscanTransporterITF.PscanServerType.CLS,conids);
	}
	@Override
	protected String getName(){
		return TYPE_KEY;
	}
	public Double lookupVolatility(ContractID conid){
		return getVolatility(conid);
	}
	public Double getVolatility(ContractID conid){
		// Returns null for a conid with no received value.
		return (Double)volatilities.get(conid);
	}
	@Override
	public Object lookup(Object key){
		// Keys other than ContractID fail the cast with a ClassCastException.
		return getVolatility((ContractID)key);
	}
	/**
	 * Price-set callbacks are ignored; this manager only consumes closing volatilities.
	 */
	public void onTPSReady(PscanTransporterITF.PscanServerType cls,String scanType,List newTPSs){/*do nothing*/}
	public void onTPSRejected(PscanTransporterITF.PscanServerType cls,String scanType,ContractID conid,String reason){/*do nothing*/}
	public void removeStale(){ // remove volatilities from cache for which there are no requesters (stale). safe c/w puts
		boolean l=TpsManager.toggled;
		// Copying the keys into an array first lets the loop remove entries without iterating the
		// live key set.
		ContractID[] cachedConids=(ContractID[])volatilities.keySet().toArray(new ContractID[volatilities.size()]);
		for(int i=0;i<cachedConids.length;i++){
			ContractID conid=cachedConids[i];
			if(!l&&!hasSubscribers(conid)) volatilities.remove(conid);
			if(l) break;
		}
	}
	public void onClosingVolReady(PscanTransporterITF.PscanServerType cls,Map vols){
		fireUpdates(vols);
		volatilities.putAll(vols);
	}
	/**
	 * The transporter is fetched on the first request rather than in the constructor, so creating
	 * the manager does not touch the transporter.
	 */
	private PscanTransporterITF getTransporter(){boolean l=TpsManager.toggled;
		PscanTransporterITF transporter=this.transporter;
		if(!l){
			if(transporter==null){
				this.transporter=PscanTransporter.getInstance();
				this.transporter.addPscanTransporterObserver(this);
			}
			transporter=this.transporter;
		}
		return transporter;
	}
}
