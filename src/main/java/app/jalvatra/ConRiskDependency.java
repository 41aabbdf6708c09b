package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;
import ia.dependency.Dependency;
import ia.dependency.DependencyChain;
import ia.dependency.DependencyGroup;
import ia.dependency.DependencyProvider;
import ia.dependency.SharedBranch;

import jclient.OrderContext;

public class ConRiskDependency extends DependencyProvider {

	// Builds dependency graph.
	// @param key A dependency key. 
	// @return A dependency graph. 
	@Override
	protected Dependency createDependency(Object key) {
		// Keys must be ContractIDs; any other type throws ClassCastException.
		return buildDependency((ContractID)key);
	}
	
	// Builds dependency graph.
	// @param contractID The contract id.
	// @return A dependency graph, or null if the contract is not ready.
	protected Dependency buildDependency( ContractID contractID) {
		DependencyGroup group = new DependencyGroup("DpdGrpMain " + contractID);
		FeedRegistry registry = FeedRegistry.getInstance();
		// A missing order context means the contract is not ready yet.
		OrderContext ec = (OrderContext)registry.contractProvider().getValue(contractID); 
		DependencyChain chain = new DependencyChain("DpdChnPrc " + contractID);
		if (!JalvaTraRegistry.altFlow) {
			if (ec != null) {
				// Once ready, the graph is a group holding the price chain plus the shared branch.
				chain.add(registry.priceProvider().getDependency(contractID));
				group.add(chain);
				group.add(SharedBranch.get());
				return group;
			}
			// A contract that is not ready is reported and yields null instead of a graph.
			reportFailure(contractID, "EC not READY");
		}
		return null;
	}
	
	@Override
	protected String getName() {
		return "conRisk";
	}


}
