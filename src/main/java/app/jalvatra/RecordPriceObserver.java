/*
 * Forwards each price record update to the price manager as a price for the record's contract id,
 * without filtering the value.
 */
package app.jalvatra;

import jclient.ObserverRegistry;
import jclient.OrderContext;
import jclient.PriceRecord;
import jclient.RecordObserver;

class RecordPriceObserver
implements RecordObserver
{
	final JalvaTraPriceMgr owner;
	
	RecordPriceObserver( JalvaTraPriceMgr rm)
	{
		owner = rm;
	}
	
	public void onRecordUpdate( ObserverRegistry r)
	{
		PriceRecord bqReg = (PriceRecord)r;
		double underlyingPrice = bqReg.getPrice();
		OrderContext oc = bqReg.getOrderContext();
		owner.updatePrice( oc.getContractId(), underlyingPrice);
	}
	
	@Override
	public String toString()
	{
		// The hash code suffix tells instances apart in log output.
		return "JalvaTraPriceMgr.RecObserver" + this.hashCode();
	}
}
