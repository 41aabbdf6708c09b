/*
 * Builds the dependency graph for one risk position and reports its outcome. The constructor fills
 * two chains. The base chain holds the contract feeds of the position and its underlyings, a basic
 * chain of arb stats and risk model, and the ultimate underlying's feed. The option chain shares
 * the same contract feed chain. Selected feeds get the shared trader branch attached. After start
 * the object listens to both chains, but it fires satisfied or failed only for events from the
 * base chain.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;
import brabeto.BrabeToController;
import ia.dependency.Dependency;
import ia.dependency.DependencyBranch;
import ia.dependency.DependencyChain;
import ia.dependency.DependencyListener;
import ia.dependency.DependencySource;
import ia.dependency.FeedDependency;
import ia.dependency.SharedBranch;

/**
 * Defines the dependencies for each position
 */
public class PositionDependency extends Dependency {

	/**
	 * Has the form "PfPosDpd " followed by the position's contract id.
	 */
	private final String name;
	/**
	 * Empty until a base chain failure stores its message here.
	 */
	private String status = "";

	// The risk position the dependency is for
	private final RiskPosition contract;

    // Base dependencies
    protected final DependencyChain baseDependency = new DependencyChain();

    // Option dependencies
    protected final DependencyChain optionDependency = new DependencyChain("OptionDpd");

    // Shared branch attached to selected dependencies
    private DependencyBranch traderDependency = SharedBranch.get();

	/**
	 * Default constructor
	 * 
	 * @param position
	 *            The risk position this dependency is for
	 */
	public PositionDependency(RiskPosition position) {
	    boolean altFlow = JalvaTraRegistry.altFlow;

	    FeedRegistry registry = FeedRegistry.getInstance();
		name = "PfPosDpd " + position.getContractId();
		contract = position;
		ContractID id = position.getContractId(); 
		ContractRisk riskParms = (ContractRisk) position
		    .getContractRisk();
		// The generic ultimate underlying's contract id keys the listing, arb stats and underlying
		// feeds below.
		ContractRisk undRiskParms = (ContractRisk) riskParms
		    .getGenericUltimateUnderlyingRisk();

        DependencyChain basicDependency = new DependencyChain("BasicDpd");

        // Collects contract feeds from the position down through each underlying risk in turn.
        DependencyChain underLyingDepends = new DependencyChain();

        FeedDependency idDepends = registry.contractProvider().getDependency(id);
        ContractRisk risk = (ContractRisk) riskParms.getUnderlyingRisk();
        underLyingDepends.add(idDepends);
        boolean chainComplete = true;
        // Follows getUnderlyingRisk until it returns null; e.g. a position with two levels of
        // underlying adds three contract feeds, the position's own first.
        while (risk != null) {
            idDepends = registry.contractProvider().getDependency(risk.getContractId());
            underLyingDepends.add(idDepends);
            risk = (ContractRisk) risk.getUnderlyingRisk();
		}
		if (chainComplete) {
			// The same chain object goes into both the base and the option chain, so feeds added
			// to it later, such as the listing feed, count for both.
			baseDependency.add(underLyingDepends);
			optionDependency.add(underLyingDepends);
		}


		ContractID undId = undRiskParms.getContractId();
		// Listing feed of the ultimate underlying; it is appended to the shared contract feed
		// chain.
		FeedDependency checkL1 = registry.listingProvider().getDependency(undId); 
		underLyingDepends.add(checkL1);
		if (!altFlow) {
			// A TraderDependency joins the shared chain only when a trader map exists.
			if (BrabeToController.getInstance()
			    .getTraderMap() != null) {
				TraderDependency orderDpd = new TraderDependency(position);
				underLyingDepends.add(orderDpd);
			}
			attachBranch(checkL1);
		}

		// Arb stats are keyed by the underlying's conid as an Integer, not by its ContractID.
		FeedDependency arbStats = registry.arbStatsProvider().getDependency(
				Integer.valueOf(undId.getConid()));
		basicDependency.add(arbStats);

		attachBranch(arbStats);
		// The risk model feed comes from JalvaTraRegistry's own provider and is keyed by the
		// position's contract, not the underlying.
		FeedDependency riskModelDepends = JalvaTraRegistry.getInstance().riskModelProvider().getDependency(
				position.getContractId());
		basicDependency.add(riskModelDepends);
		baseDependency.add(basicDependency);

		FeedDependency underlyingDepends = registry.underlyingProvider().getDependency(undId);
		baseDependency.add(underlyingDepends);
		attachBranch(underlyingDepends);
		// idDepends now holds the last contract feed from the loop: that of the deepest
		// underlying, or the position's own feed if it has no underlying.
		attachBranch(idDepends);

	}

    /**
     * @return the contract the dependency is for
     */
    public RiskPosition getContract() {
		return contract;
	}

    /**
     * Add a dependency to the base dependency branch
     */
    protected void addBaseDependency(Dependency theDependency) {
		baseDependency.add(theDependency);
	}
	
    /**
     * Add a dependency to the option dependency branch
     */
	protected void addOptionDependency(Dependency theDependency) {
		optionDependency.add(theDependency);
	}

	/**
	 * Attach the shared branch to a dependency
	 */
	protected void attachBranch(Dependency theDependency) {
		// Every call attaches the same branch instance taken from SharedBranch when this object
		// was built.
		theDependency.attach(traderDependency);
	}

	@Override
	protected void start() {
		// Events from either chain reach onSatisfied and onFailed only after start registers this
		// object as a listener.
		baseDependency.addListener((DependencyListener) this);
		optionDependency.addListener((DependencyListener) this);
	}
	
	@Override
	public void reset() {
		baseDependency.reset();
		optionDependency.reset();
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	protected String getStatus() {
		return status;
	}
	
	@Override
	public void onSatisfied( DependencySource source) {
		// Option chain events arrive here too but are ignored; only the base chain decides this
		// dependency's outcome.
		if (source == baseDependency) {
			fireSatisfied();
		}
	}
	
	@Override
	public void onFailed( DependencySource source, String message) {
		if (source == baseDependency) {
			// The failure message is stored as status before listeners are told.
			status = message;
			fireFailed();
		}
	}
	
}
