/*
 * Adapts the untyped ChangeListener2 callbacks to typed ones: updates are cast to
 * TheoreticalPriceSet, and errors pass only the key as a ContractID, dropping the error text.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import ia.dependency.ChangeListener2;

import calvarel.ia.TheoreticalPriceSet;

public abstract class TpsCallback implements ChangeListener2{
	public void onUpdate(Object key,Object value){onTps((TheoreticalPriceSet)value);}
	public void onError(Object key,String error){onTpsRejected((ContractID)key);}
	public abstract void onTps(TheoreticalPriceSet tps);
	public abstract void onTpsRejected(ContractID conid);
}
