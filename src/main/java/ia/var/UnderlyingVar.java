package ia.var;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The value at risk of the positions of one underlying.
 */
public class UnderlyingVar {

	private final ContractID underConid;
	private final double var;

	public UnderlyingVar(ContractID underConid, double var) {
		this.underConid = underConid;
		this.var = var;
	}

	public ContractID getUnderConid() {
		return underConid;
	}

	public double getVar() {
		return var;
	}

	public String toString() {
		return "UnderlyingVar[" + underConid + "=" + var + "]";
	}
}
