/*
 * Holds a named portfolio of one account as a list of positions kept in insertion order, with no
 * extended attributes of its own. Positions are added with addPosition and read back through a
 * read-only view or looked up by contract id.
 */
package jalvatra.simufeed;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jalvatra.api.AccountITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * A simulated risk portfolio: a name, an account and a list of positions.
 */
public class SimuRiskPortfolio extends ExtAttrSeqMapImplBase implements RiskPortfolioITF {

	/**
	 * 0 makes the simulated contracts and risks follow their underlying chain to its end.
	 */
	public static int gateFlag = 0;

	private final String name;
	private final AccountITF account;
	private final List positions = new ArrayList();

	public SimuRiskPortfolio(String name, AccountITF account) {
		super(new EADSeqSet(new ExtendedAttributeDescriptor[0]));
		this.name = name;
		this.account = account;
	}

	public void addPosition(RiskPositionITF position) {
		positions.add(position);
	}

	public String getPortfolioName() {
		return name;
	}

	public int getNumRiskPositions() {
		return positions.size();
	}

	public List getAllRiskPositions() {
		// The view is live: later addPosition calls show through it, but callers cannot change the
		// list through it.
		return Collections.unmodifiableList(positions);
	}

	public RiskPositionITF getRiskPositionByConid(ContractID cId) {
		for (Iterator it = positions.iterator(); it.hasNext();) {
			RiskPositionITF pos = (RiskPositionITF) it.next();
			// Positions lacking a contract risk or a contract parameter are skipped. The first
			// match in insertion order wins, and null means none matched. cId must not be null.
			if (pos.getContractRisk() != null && pos.getContractRisk().getContractParameter() != null
					&& cId.equals(pos.getContractRisk().getContractParameter().getConid())) {
				return pos;
			}
		}
		return null;
	}

	public AccountITF getParentAccount() {
		return account;
	}
}
