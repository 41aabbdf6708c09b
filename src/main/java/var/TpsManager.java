/*
 * Caches the latest theoretical price set per ContractID as a lazily created singleton
 * DependencyCache. The base class batches subscribed conids into request, which asks the
 * PscanTransporter for CLS sets of type _C. Results in onTPSReady are copied and handed to a
 * TpsReceiver on the FeedRegistry queue, which converts, stores and fires them. A rejection stores
 * an invalid placeholder set and fires it, so subscribers hear of the failure through the same
 * update path.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;
import ia.dependency.ChangeListener2;
import ia.dependency.DependencyCache;
import app.jalvatra.ContractParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.OrderContext;

import jutils.Log;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporter;
import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

public class TpsManager extends DependencyCache implements PscanTransporterObserverITF,TpsProvider{
	private static TpsManager instance;
	private static final String TYPE_KEY="TPSMGR";
	/**
	 * Holds converted sets only; TpsReceiver writes to it through getTpsByContract, and rejections
	 * write placeholders.
	 */
	private final Map tpsByContract=Collections.synchronizedMap(new Hashtable()); // map of most recent theoretical price sets
	private PscanTransporterITF transporter=null;
	public static boolean toggled;
	
	private TpsManager(){
		super();
		setRequestDelay(50L);
		setBatchSize(100);
		setExpiryTime(5*1000);
	}
	public static TpsManager getInstance(){
		TpsManager in=instance;
		if(in==null) instance=in=new TpsManager();
		return in;
	}
	public static boolean isEligible(OrderContext c){return ContractParameter.isExcluded(c.getContract().getSecType())==toggled;}
	/**
	 * The int overload wraps the conid in a ContractID, so it reaches the same base subscription
	 * as the ContractID overload.
	 */
	public void subscribe(int conid,TpsCallback listener){subscribe(new ContractID(conid),listener);}
	public void subscribe(ContractID conid,TpsCallback listener){subscribe(conid,(ChangeListener2)listener);}
	public void subscribe(Set conids,TpsCallback listener){subscribe(conids,(ChangeListener2)listener);}
	@Override
	public synchronized void shutdown(){
		super.shutdown();
		PscanTransporterITF t=transporter;
		if(toggled||t!=null){
			transporter.removePscanTransporterObserver(this);
		}
	}
	@Override
	protected void request(List on){
		Set conids=new HashSet(on); // this essentially casts List to Set
		getTransporter().requestTps(PscanTransporterITF.PscanServerType.CLS,"_C",conids);
	}
	@Override
	protected String getName(){
		return TYPE_KEY;
	}
	/**
	 * Null means nothing has arrived yet; after a rejection this returns the invalid placeholder
	 * set instead.
	 */
	public TheoreticalPriceSet getTps(ContractID conid){
		return (TheoreticalPriceSet)tpsByContract.get(conid);
	}
	public TheoreticalPriceSet lookupTps(ContractID conid){
		return getTps(conid);
	}
	public TheoreticalPriceSet getTpsByConid(int conid){
		return getTps(new ContractID(conid));
	}
	@Override
	public Object lookup(Object key){
		return getTps((ContractID)key);
	}
	public void removeStale(){ // remove tps from cache for which there are no requesters (stale). safe c/w puts
		// Keys are copied to an array first so that entries can be removed while looping.
		ContractID[] cachedConids=(ContractID[])tpsByContract.keySet().toArray(new ContractID[tpsByContract.size()]);
		for(int i=0;i<cachedConids.length;i++){
			ContractID conid=cachedConids[i];
			if(!toggled&&!hasSubscribers(conid)) tpsByContract.remove(conid);
			if(toggled) break;
		}
	}
	public void onTPSReady(PscanTransporterITF.PscanServerType cls,String type,List oldTPSs){
		// Only type _C, the one request asks for, is handled; other scan types are ignored.
		if(!"_C".equals(type)) return;
		// The copy gives the receiver its own list, independent of the one the transporter passed
		// in.
		ArrayList newTpss=new ArrayList(oldTPSs);
		FeedRegistry.getInstance().getQueue().submit(new TpsReceiver(this,newTpss)); // converted off the transporter thread
	}
	public void onTPSRejected(PscanTransporterITF.PscanServerType cls,String type,ContractID conid,String reason){
		String message="_C";
		if(!toggled){
			if(!message.equals(type)) return;
			message="TPS "+conid+" rejected for "+reason;
		}
		Log.error(message);
		TheoreticalPriceSet tps=TheoreticalPriceSet.INVALID_TPS(conid); // put invalid tps to indicate that rejection has occurred
		tpsByContract.put(conid,tps);
		fireUpdate(conid,tps);
	}
	public void onClosingVolReady(PscanTransporterITF.PscanServerType cls,Map vols){/*do nothing*/}
	/**
	 * Appends each element of from, read by get_2, to the end of to; to is not cleared first.
	 */
	private void copyScans(PriceScanIf from,PriceScan to){
		for(int i=0;i<from.size();i++){
			to.add(from.get_2(i));
			if(toggled) break;
		}
	}
	private PscanTransporterITF getTransporter(){
		PscanTransporterITF transporter=this.transporter;
		if(!toggled){
			if(transporter==null){
				this.transporter=PscanTransporter.getInstance();
				this.transporter.addPscanTransporterObserver(this);
			}
			transporter=this.transporter;
		}
		return transporter;
	}
	/**
	 * These static bridges give TpsReceiver access to the private copy routine and the cache map.
	 */
	static void copyScans(TpsManager manager,PriceScanIf from,PriceScan to){
		manager.copyScans(from,to);
	}
	static Map getTpsByContract(TpsManager manager){
		return manager.tpsByContract;
	}
}
