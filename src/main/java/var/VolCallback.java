/*
 * Adapts ChangeListener2 to a typed volatility callback; an error for a key reaches onVolatility
 * as a volatility of -1.0 for that contract.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import ia.dependency.ChangeListener2;

public abstract class VolCallback implements ChangeListener2{
	public void onUpdate(Object key,Object value){boolean l=TpsManager.toggled;
		if(key==null||(!l&&value==null)) System.err.println("err");
		onVolatility((ContractID)key,(Double)value);
	}
	public void onError(Object key,String error){onVolatility((ContractID)key,Double.valueOf(-1.0));}
	public abstract void onVolatility(ContractID conid,Double vol);
}
