/*
 * Drains the change sets that accumulate on the owning registry and its sessions into fresh
 * collections, and builds the per-portfolio risk snapshots that get published. Most take/collect
 * methods copy what has built up and then clear the source, so the next call sees only newer
 * changes. The portfolios map is keyed by portfolio name with JalvaTraSession values, and mock
 * sessions are skipped almost everywhere. getRealPortfolios feeds each session through
 * addPortfolio, updateExpiryState and processExpiry, then into computeContractVar, publishContract
 * and buildPortfolioPriceSet. flushPortfolios instead goes through publishExpiry for each expiry
 * and then for the horizon, which a null expiry selects. Only takeDirtyContracts and
 * takeNewContracts hold the owner's monitor.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Log;

import brabeto.FeedRegistry;
import brabeto.PortfolioModel2;
import ia.var.DataStore;
import ia.var.HierarchyNode;
import ia.var.LeastSquareVar;
import ia.var.PerfectCorrelationVar;
import ia.var.PortfolioTps;
import ia.var.UnderlyingVar;
import ia.var.VarResult;

import calvarel.ia.PortfolioIf;
import calvarel.ia.PriceScan;
import calvarel.ia.TheoreticalPriceSet;
import calvarel.ia.TheoreticalPriceSetIf;

import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionDescriptors;

class PortfolioRiskCollector {
    
    /**
     * Supplies the shared registries: positions, contract and scenario risks, dirty and new
     * contract sets, rename requests and prices.
     */
    private JalvaTraRegistry owner;
    /**
     * Filled from owner.getSessions() and keyed by portfolio name; renamePortfolios re-keys
     * entries through this reference.
     */
    private final Map portfolios;
    
    public PortfolioRiskCollector(JalvaTraRegistry owner) {
        this.owner = owner;
        this.portfolios = owner.getSessions();
    }
    
    /**
     * One inner list per session that has a holder with a portfolio, is not mock, and whose
     * portfolio reports isReal. buildPortfolioPositions empties each session's PnL map, so a
     * second call returns empty inner lists until new PnLs arrive.
     */
    protected ArrayList collectPositionLists() {
		// Retrieve loaded real portfolios
		ArrayList portfolioPositions = new ArrayList(this.portfolios.size());
		Iterator iter = this.portfolios.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry portfolio = (Map.Entry) iter.next();
			JalvaTraSession model = (JalvaTraSession) portfolio.getValue();
			PortfolioHolder session = model.getHolder();
			if (session != null) {
				PortfolioIf port = session.getPortfolio();
				if (port != null) {
					if ((!model.isMock()) && (port.isReal())) {
						ArrayList positions = buildPortfolioPositions((String) portfolio.getKey());
						if (positions != null) {
							portfolioPositions.add(positions);
						}
					}
				}
			}
		}
		return portfolioPositions;
	}

    /**
     * Pairs each PnL entry (contract ID to BigDecimal) with the owner's RiskPosition for that
     * contract in this portfolio, and stores the amount on it as the PNL attribute. For example,
     * three PnLs where one contract has no position yield a two-element list. Returns null for an
     * unknown name.
     */
    protected ArrayList buildPortfolioPositions(String portfolioName) {
		JalvaTraSession model = (JalvaTraSession) this.portfolios.get(portfolioName);
		if (model == null) {
			return null;
		}
		Map pnls = model.getPnls();
		ArrayList positions = new ArrayList(pnls.size());
		Iterator iter = pnls.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry pnl = (Map.Entry) iter.next();
			ContractID position = (ContractID) pnl.getKey();
			BigDecimal cube = (BigDecimal) pnl.getValue();
			RiskPosition positionPeer = this.owner.getPosition(position, portfolioName);
			if (positionPeer != null) {
				positionPeer.setExtAttrByEAD(RiskPositionDescriptors.PNL, cube);
				positions.add(positionPeer);
			}
		}
		// Clearing after the loop consumes every PnL, including those whose position was not
		// found, so they are not retried on the next pass.
		pnls.clear();
		return positions;
	}
    
    /**
     * Moves each removed position from a known, non-mock session out of the owner's removed
     * collection and into the result. Simulated positions, and those of unknown or mock sessions,
     * stay in the owner's collection.
     */
    protected ArrayList takeInactivePositions() {
		ArrayList recentlyRemovedMockPositions = new ArrayList();
		Iterator iter = this.owner.getRemovedPositions().iterator();
		while (iter.hasNext()) {
			RiskPosition mockPos = (RiskPosition) iter.next();
			if (mockPos.isSimulated()) {
				continue;
			}
			String portfolioName = mockPos.getPortfolioName();
			JalvaTraSession model = (JalvaTraSession) this.portfolios.get(portfolioName);
			if (model == null) {
				continue;
			}
			if (!model.isMock()) {
				recentlyRemovedMockPositions.add(mockPos);
				// Removes through the iterator, which changes the owner's own collection and needs
				// an iterator that supports removal.
				iter.remove();
			}
		}
		return recentlyRemovedMockPositions;
	}

    /**
     * Snapshots each non-mock session's positions map under its portfolio name, then clears the
     * session's map. Empty snapshots are left out of the result, but the session map is cleared
     * either way.
     */
    protected HashMap extractPositionMaps() {
		HashMap posOfPortfolios = new HashMap();
		Iterator iter = this.portfolios.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry modelEntry = (Map.Entry) iter.next();
			String portfolioName = (String) modelEntry.getKey();
			JalvaTraSession model = (JalvaTraSession) modelEntry.getValue();
			if (model.isMock()) {
				continue;
			}
			// The copy is taken before the clear below, so the returned map keeps the entries.
			HashMap posOfPortfolio = new HashMap(model.getPositions());
			if (posOfPortfolio.size() > 0) {
				posOfPortfolios.put(portfolioName, posOfPortfolio);
			}
			model.getPositions().clear();
		}
		return posOfPortfolios;
	}

    /**
     * Returns each dirty name that has a session and resets that session's flushed flag to false.
     * The owner's list is cleared in full, which drops names with no session; a name listed twice
     * is returned twice.
     */
    protected List takeDirtyPortfolioNames() {
		List namesOfPortfolios = new ArrayList();
		List dirtyPortfolios = this.owner.getDirtyPortfolioNames();
		Iterator iter = dirtyPortfolios.iterator();
		while (iter.hasNext()) {
			String portfolioName = (String) iter.next();
			JalvaTraSession model = (JalvaTraSession) this.portfolios.get(portfolioName);
			if (model == null) {
				continue;
			}
			model.setFlushed(false);
			namesOfPortfolios.add(portfolioName);
		}
		dirtyPortfolios.clear();
		return namesOfPortfolios;
	}

    /**
     * For each flush request with a known session: mark it flushed, prepare it, publish every
     * expiry state and then the horizon, attach the VaR summary, and remove the holder's positions
     * from the owner. Returns the portfolio objects themselves, not their names.
     */
    protected List flushPortfolios() {
		List names = new ArrayList();
		List flushPortfolios = this.owner.getFlushPortfolios();
		Iterator iter = flushPortfolios.iterator();
		while (iter.hasNext()) {
			RiskPortfolioImpl portfolio = (RiskPortfolioImpl) iter.next();
			String portfolioName = portfolio.getPortfolioName();
			JalvaTraSession model = (JalvaTraSession) this.portfolios.get(portfolioName);
			if (model == null) {
				continue;
			}
			model.setFlushed(true);
			model.prepareFlush();
			Iterator expiryIt = model.getExpiryStates().entrySet().iterator();
			while (expiryIt.hasNext()) {
				Map.Entry me = (Map.Entry) expiryIt.next();
				Expiry expiry = (Expiry) me.getKey();
				JalvaTraState state = (JalvaTraState) me.getValue();
				publishExpiry(expiry, model, state, portfolio);
			}
			// A null expiry makes publishExpiry use the session-level feed and horizon data
			// instead of an expiry state.
			publishExpiry(null, model, null, portfolio);
			List vars = new ArrayList();
			// If a getResult call throws, the list keeps whatever was added before it. For
			// example, a failing least-square call leaves no VaR entries at all, and that partial
			// list is still set as the summary.
			try {
				VarResult pvar = model.getPerfectCorrelationVar().getResult();
				VarResult lsvar = model.getLeastSquareVar().getResult();
				vars.add(pvar);
				vars.add(lsvar);
				vars.addAll(model.getUnderlyingVars().values());
			} catch (Exception e) {
				Log.error(e);
			}
			portfolio.setVarSummary(vars);
			names.add(portfolio);
			// Each position of the session's holder is passed to the owner's removePosition with
			// the flag true.
			removePositions(model);
		}
		// Clears every request, including those for portfolios with no session.
		flushPortfolios.clear();
		return names;
	}

    /**
     * Dereferences getHolder() without a check, so the session must have a holder here.
     */
    private void removePositions(JalvaTraSession model) {
		RiskPosition[] positions = model.getHolder().getPositions();
		int count = positions.length;
		for (int i = 0; i < count; i++) {
			RiskPosition pos = positions[i];
			this.owner.removePosition(pos, true);
		}
	}

    /**
     * For each non-mock session, maps every changed contract ID to the owner's
     * positions-by-contract entry for it, which is null when there is none. Results are grouped by
     * portfolio name, sessions with no changes are omitted, and each session's changed-ID set is
     * cleared once it has been read.
     */
    protected HashMap collectContractPositions() {
		HashMap positionsUsingContracts = new HashMap();
		Iterator iter = this.portfolios.entrySet().iterator();
		while (iter.hasNext()) {
			HashMap matchingPositions = new HashMap();
			Map.Entry entry = (Map.Entry) iter.next();
			String portfolioName = (String) entry.getKey();
			JalvaTraSession model = (JalvaTraSession) entry.getValue();
			if (model.isMock()) {
				continue;
			}
			Set ids = model.getChangedContractIds();
			Iterator idIter = ids.iterator();
			while (idIter.hasNext()) {
				ContractID conID = (ContractID) idIter.next();
				matchingPositions.put(conID, this.owner.getPositionsByContract().get(conID));
			}
			if (matchingPositions.size() > 0) {
				positionsUsingContracts.put(portfolioName, matchingPositions);
			}
			ids.clear();
		}
		return positionsUsingContracts;
	}

    /**
     * Drains the owner's updated-positions set completely and returns every drained position,
     * including simulated ones and those skipped below. A non-simulated position of a known,
     * non-mock session is added to its portfolio. If its contract risk has no scenario ID, the
     * risk chain is then moved from the scenario risks into the contract risks.
     */
    protected List indexRisksByContract() {
		List recentlyRemovedMockPositions = new ArrayList();
		Set posSet = this.owner.getUpdatedPositions();
		Map portfolioRisks = this.owner.getContractRisks();
		Map scenarioRiskCollection = this.owner.getScenarioRisks();
		Iterator iter = posSet.iterator();
		while (iter.hasNext()) {
			ContractID productId;
			RiskPosition pos = (RiskPosition) iter.next();
			recentlyRemovedMockPositions.add(pos);
			// Removing before any continue ensures skipped positions leave the set too.
			iter.remove();
			if (pos.isSimulated()) {
				continue;
			}
			String portfolioName = pos.getPortfolioName();
			JalvaTraSession model = (JalvaTraSession) this.portfolios.get(portfolioName);
			if (model == null) {
				continue;
			}
			if (model.isMock()) {
				continue;
			}
			model.getPortfolio().addRiskPosition(pos);
			ContractRisk portfolioRisk = (ContractRisk) pos.getContractRisk();
			if (portfolioRisk.getScenarioID() != null) {
				continue;
			}
			// move risks of the contract and its underlyings out of the scenario collection
			for (ContractRisk contractRisk = portfolioRisk; contractRisk != null; contractRisk = (ContractRisk) contractRisk
					.getUnderlyingRisk()) {
				productId = contractRisk.getContractParameter().getConid();
				if (!scenarioRiskCollection.containsKey(productId)) {
					break;
				}
				scenarioRiskCollection.remove(productId);
				portfolioRisks.put(productId, contractRisk);
			}
		}
		return recentlyRemovedMockPositions;
	}

    /**
     * Keys the result by contract ID and keeps only changed risks that have portfolios. The
     * owner's changed map is then cleared in full, so risks without portfolios are dropped.
     */
    protected HashMap portfolioMapByName() {
		Map map = this.owner.getChangedContractRisks();
		HashMap portfolioMapByName = new HashMap();
		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			ContractRisk portfolioRisk = (ContractRisk) entry.getValue();
			if (!portfolioRisk.hasPortfolios()) {
				continue;
			}
			portfolioMapByName.put(portfolioRisk.getContractId(), portfolioRisk);
		}
		map.clear();
		return portfolioMapByName;
	}

    /**
     * Holding the owner's monitor across the copy and the clear means a writer that also
     * synchronizes on the owner cannot add an ID in between that would be cleared unseen.
     */
    protected String[] takeDirtyContracts() {
		synchronized (this.owner) {
			Set contractWrapperIds = this.owner.getDirtyContractIds();
			String[] cwIds = (String[]) contractWrapperIds
					.toArray(new String[contractWrapperIds.size()]);
			contractWrapperIds.clear();
			return cwIds;
		}
	}

    /**
     * Same copy-then-clear pattern; the list order follows the set's iteration order.
     */
    protected List takeNewContracts() {
		synchronized (this.owner) {
			Set newContracts = this.owner.getNewContracts();
			List conIds = new ArrayList(newContracts);
			newContracts.clear();
			return conIds;
		}
	}

    /**
     * The rename map runs from new name to old name; it is copied and then cleared before any work
     * is done. Each session found under an old name is renamed and re-keyed, and every contract
     * risk gets the rename whether or not such a session existed. Returns the copied map.
     */
    protected HashMap renamePortfolios() {
		Map renamableEFsMap = this.owner.getPortfolioRenames();
		HashMap renames = new HashMap(renamableEFsMap);
		renamableEFsMap.clear();
		Set entrySet = renames.entrySet();
		Iterator portIt = entrySet.iterator();
		while (portIt.hasNext()) {
			Map.Entry entry = (Map.Entry) portIt.next();
			String newName = (String) entry.getKey();
			String oldName = (String) entry.getValue();
			JalvaTraSession model = (JalvaTraSession) this.portfolios.get(oldName);
			if (model != null) {
				model.setName(newName);
				this.portfolios.remove(oldName);
				this.portfolios.put(newName, model);
			}
			Iterator contRiskIt = this.owner.getContractRisks().values().iterator();
			while (contRiskIt.hasNext()) {
				ContractRisk contractRisk = (ContractRisk) contRiskIt.next();
				contractRisk.renamePortfolio(oldName, newName);
			}
		}
		return renames;
	}

    /**
     * Builds one published copy for each non-mock session. Non-virtual sessions are handled first
     * in map order and virtual ones afterwards, so every non-virtual session has gone through
     * addPortfolio before any virtual one reads its source session's price sets. Virtual sessions
     * are named by their portfolio's name rather than by the map key.
     */
    protected RiskPortfolioITF[] getRealPortfolios() {

		final ArrayList rval = new ArrayList();
		final ArrayList virtuallyLoaded = new ArrayList();

		boolean mock = false;

		Iterator ii = portfolios.entrySet().iterator();
		while (ii.hasNext()) {

			Map.Entry entry = (Map.Entry) ii.next();
			String portfolioName = (String) entry.getKey();
			JalvaTraSession model = (JalvaTraSession) entry.getValue();

			mock = model.isMock();
			if (mock) {
				continue;
			}

			// The same flag variable now holds the virtual state.
			mock = model.isVirtual();
			if (!mock)
				addPortfolio(portfolioName, model, rval);
			else
				virtuallyLoaded.add(model);
		}

		ii = virtuallyLoaded.iterator();
		while (ii.hasNext()) {

			JalvaTraSession model = (JalvaTraSession) ii.next();
			addPortfolio(model.getPortfolio().getPortfolioName(), model, rval);
		}

		return (RiskPortfolioITF[]) rval.toArray(new RiskPortfolioITF[rval.size()]);
	}

    /**
     * Updates the expiry state and passes any pending query number to the portfolio once. It then
     * hands back a copy while clearing descriptors on the live portfolio, so the copy carries what
     * built up since the last publish and the next publish starts empty.
     */
    private void addPortfolio(String portfolioName, JalvaTraSession model, ArrayList rval) {
		updateExpiryState(portfolioName, model);

		RiskPortfolioImpl portfolio = model.getPortfolio();

		if (model.getPendingId() != null) {

			portfolio.setDynamicPscanQueryNo(model.getPendingId());
			// Clearing the pending ID means the query number goes out with one snapshot only.
			model.setPendingId((Integer) null);
		}

		RiskPortfolioImpl copy = portfolio.copy();
		portfolio.clearDescriptors();
		rval.add(copy);
	}

    /**
     * Maps each feeder key whose session is not mock to that feeder's theoretical prices.
     */
    protected HashMap collectTheoreticalValues() {
        HashMap theoreticalValues = new HashMap();
        Map map = this.owner.getPriceFeeders();
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String portfolioName = (String) entry.getKey();
            PriceFeeder tp = (PriceFeeder) entry.getValue();
            if (!tp.getSession().isMock()) {
                theoreticalValues.put(portfolioName, tp.getTheoreticalPrices());
            }
        }
        return theoreticalValues;
    }

    /**
     * A copy, so callers can iterate it while renamePortfolios re-keys the map.
     */
    protected Set getPortfolioNames() {
        return new HashSet(this.portfolios.keySet());
    }
    
    /**
     * Returns false for an expiry without state, or for a null session. For each included contract
     * that has a contract risk and is in the selected feed: a contract the session lacks is
     * recorded missing; otherwise its VaR is computed, and it is recorded missing when that fails.
     * The result tells whether a position contract was seen, or is true from the start for
     * sessions that are not expiry-only.
     */
    private boolean processExpiry(String portfolioName, Expiry expiry,
			JalvaTraSession model, JalvaTraState state,
			Collection includedContractIds, Collection positionContractIds, Collection missingRiskContractIds) {

		if (expiry != null && state == null)
			return false;
		if (model == null)
			return false;
		RiskPortfolioImpl portfolio = model.getPortfolio();

		// becomes true as soon as a position contract is found
		boolean r = !model.isExpiryOnly();

		// Preset only when the session is not expiry-only; otherwise it is set only when the loop
		// meets the session's underlying ID.
		ContractID underlyingContract = r ? model.getUnderlyingId() : null;
		// A null expiry selects the session feed and horizon price set; otherwise the state's
		// scenario set and primary query are used.
		JalvaTra portfolioFeed = expiry == null ? model.getFeed() : state.getScenarioSet();
		PortfolioTps portfolioTps = expiry == null ? model.getHorizonTps() : state.getPrimaryQuery();
		Map varMap = new HashMap();

		Iterator iterator = includedContractIds.iterator();
		while (iterator.hasNext()) {

			ContractID conId = (ContractID) iterator.next();
			if (owner.getContractRisks().get(conId) == null)
				continue;

			boolean hasConId = portfolioFeed.contains(conId);
			if (hasConId) {

				hasConId = model.hasContract(conId);

				if (!hasConId) {
					missingRiskContractIds.add(conId);
				} else {

					boolean isPositionPortfolio = positionContractIds.contains(conId);
					if (isPositionPortfolio)
						r = true;
					// Passes false for includeDeltaVar, so non-position contracts are neither
					// added to the data store nor to the portfolio VaR models.
					boolean hasVar = computeContractVar(conId, model, state,
							isPositionPortfolio, varMap, false, expiry);

					if (!hasVar)
						missingRiskContractIds.add(conId);

					if (conId.equals(model.getUnderlyingId())) {

						underlyingContract = conId;
						if (isPositionPortfolio)
							portfolioTps.add(conId);
					}
				}
			}
		}

		// An empty map leaves earlier VaR values for this expiry untouched.
		if (!varMap.isEmpty())
			portfolio.setVarByExpiry(expiry, varMap);

		if (underlyingContract != null) {

			publishContract(underlyingContract, model, expiry);
		}

		// With r true this needs only a conversion setup. For example, an expiry-only session that
		// met no position contract still publishes if it is flushed and has a conversion setup,
		// and does not publish otherwise.
		if (r ? model.hasConversionSetup()
				: (model.isFlushed() ? model.hasConversionSetup() : false)) {

			TheoreticalPriceSet portfolioTps_ = buildPortfolioPriceSet(model, expiry);

			// Spots come from the registry-wide underlyingContract, not from the session's own
			// underlying.
			Double[] underlyingSpots = FeedRegistry.getInstance().getSpotStore()
					.getSpots(JalvaTraRegistry.underlyingContract.getConid());
			portfolio.setPortfolioTps(expiry, JalvaTraRegistry.underlyingContract, underlyingSpots,
					portfolioTps_);
		}

		return r;
	}

    /**
     * The candidate IDs are the union of the sent expiry IDs and the sent underlying IDs, and only
     * the underlying ones count as position contracts. After every expiry and the horizon are
     * processed, both sets are refilled with only the IDs that came back missing, each into the
     * set it started in. For example, expiry {A,B} and underlying {B} with only B missing end as
     * {B} and {B}.
     */
    private void updateExpiryState(String portfolioName, JalvaTraSession model) {

		RiskPortfolioImpl portfolio = model.getPortfolio();
		portfolio.clearExtAttrs();

		Set sentExpiryContractIds = model.getSentExpiryContractIds();
		Set sentUnderlyingContractIds = model.getSentUnderlyingContractIds();

		Set missingContractIds = new HashSet(sentExpiryContractIds);
		missingContractIds.addAll(sentUnderlyingContractIds);

		// Copies are kept because both originals are cleared after processing and then refilled by
		// checking membership in these.
		Set missingExpiryRiskContractIds = new HashSet(sentExpiryContractIds);
		Set missingUnderlyingRiskContractIds = new HashSet(sentUnderlyingContractIds);

		// Shared by every pass, so a contract missing at any one expiry or at the horizon is
		// retried on the next publish.
		Set missingRiskContractIds = new HashSet();

		Iterator iterator = model.getExpiryStates().entrySet().iterator();
		while (iterator.hasNext()) {

			Map.Entry entry = (Map.Entry) iterator.next();

			Expiry expiry = (Expiry) entry.getKey();
			JalvaTraState state = (JalvaTraState) entry.getValue();

			processExpiry(portfolioName, expiry, model, state, missingContractIds, sentUnderlyingContractIds,
					missingRiskContractIds);
		}

		boolean hasHorizon = model.hasHorizon();
		if (hasHorizon) {
			processExpiry(portfolioName, null, model, null, missingContractIds, sentUnderlyingContractIds,
					missingRiskContractIds);
		}

		sentExpiryContractIds.clear();
		sentUnderlyingContractIds.clear();

		Iterator ii = missingRiskContractIds.iterator();
		while (ii.hasNext()) {

			ContractID conId = (ContractID) ii.next();
			boolean missingExpiry = missingExpiryRiskContractIds.contains(conId);
			if (missingExpiry)
				sentExpiryContractIds.add(conId);

			boolean missingUnderlying = missingUnderlyingRiskContractIds.contains(conId);
			if (missingUnderlying)
				sentUnderlyingContractIds.add(conId);
		}

		boolean expiryOnly = model.isExpiryOnly();
		// Expiry-only sessions get the portfolio-level VaR results only once flushed.
		boolean underlyingsWanted = expiryOnly ? model.isFlushed() : true;

		sendUnderlyingRisks(model, underlyingsWanted, portfolio);

		// Marks the session as published and unchanged.
		model.setSent(true);
		model.setChanged(false);
	}

    /**
     * For every contract in the selected feed, collects spots, the owner's price, a marked
     * contract price set and a VaR, treating every contract as a position with delta VaR included.
     * Unlike processExpiry, it sets the VaR map even when it is empty, which replaces earlier
     * values for that expiry. A non-null expiry needs a non-null state.
     */
    private void publishExpiry(Expiry expiry,
			JalvaTraSession model, JalvaTraState state,
			RiskPortfolioImpl portfolio) {

		JalvaTra portfolioFeed = expiry == null ? model.getFeed() : state.getScenarioSet();

		Map spots = new HashMap();
		Map theo = new HashMap();
		Map greeks = new HashMap();
		Map varMap = new HashMap();

		Iterator iterator = portfolioFeed.getFeedContractIds().iterator();
		while (iterator.hasNext()) {

			ContractID conId = (ContractID) iterator.next();
			TheoreticalPriceSetIf tps = getContractTps(model, conId, expiry);
			FormattedDouble formattedDouble = this.owner.getPrice(conId);

			spots.put(conId, FeedRegistry.getInstance().getSpotStore().getSpots(conId.getConid()));
			greeks.put(conId, formattedDouble);
			theo.put(conId, tps);
			computeContractVar(conId, model, state, true, varMap, true,
					expiry);
		}

		portfolio.setVarByExpiry(expiry, varMap);

		portfolio.setPricingMaps(expiry, spots, theo, greeks);

		TheoreticalPriceSet portPriceSet = buildPortfolioPriceSet(model, expiry);
		if (portPriceSet != null) {

			Double[] underlyingSpots = FeedRegistry.getInstance().getSpotStore()
					.getSpots(JalvaTraRegistry.underlyingContract.getConid());
			portfolio.setPortfolioTps(expiry, JalvaTraRegistry.underlyingContract, underlyingSpots,
					portPriceSet);
		}
	}

    /**
     * Does nothing for sessions without an underlying. Per-underlying VaRs are sent only while
     * their dirty flag is set, and the flag is cleared once they are taken. If nothing is dirty
     * and nothing is wanted, the list stays empty and the previous summary stands.
     */
    private void sendUnderlyingRisks(JalvaTraSession model, boolean underlyingsWanted,
			RiskPortfolioImpl portfolio) {

		boolean hasUnderlying = model.hasUnderlying();
		if (!hasUnderlying)
			return;

		List vars = new ArrayList();
		boolean underlyingsMissing = model.isUnderlyingVarsDirty();

		if (underlyingsMissing) {

			vars.addAll(model.getUnderlyingVars().values());
			model.setUnderlyingVarsDirty(false);
		}

		underlyingsWanted = underlyingsWanted && model.hasUnderlying();
		if (underlyingsWanted) {

			VarResult pvar = model.getPerfectCorrelationVar().getResult();
			VarResult lsvar = model.getLeastSquareVar().getResult();
			vars.add(pvar);
			vars.add(lsvar);
		}

		if (!vars.isEmpty())
			portfolio.setVarSummary(vars);
	}

    /**
     * Adds the contract's node to the data store and price set when it is a position or delta VaR
     * is requested. At the horizon it also adds the node to both portfolio VaR models, then
     * computes the node's VaR into varMap. Before a VaR is computed, the fallback result is the
     * session's virtual flag for position contracts and true otherwise.
     */
    private boolean computeContractVar(ContractID conId, JalvaTraSession model,
			JalvaTraState state, boolean isPositionPortfolio,
			Map varMap, boolean includeDeltaVar, Expiry expiry) {

		JalvaTra portfolioFeed = expiry == null ? model.getFeed() : state.getScenarioSet();
		PortfolioTps portfolioTps = expiry == null ? model.getHorizonTps() : state.getPrimaryQuery();
		DataStore dataStore = expiry == null ? model.getDataStore() : state.getDataStore();
		// Both portfolio VaR models are used only at the horizon, and are null for an expiry.
		PerfectCorrelationVar pvar = expiry == null ? model.getPerfectCorrelationVar() : null;
		LeastSquareVar lsvar = expiry == null ? model.getLeastSquareVar() : null;

		UnderlyingVar underVar = null;

		// result when the contract has no risk or no node, or the computation fails
		boolean r = isPositionPortfolio ? model.isVirtual() : true;

		HierarchyNode conNode = portfolioFeed.getNode(conId.getConid());

		if (owner.getContractRisks().get(conId) == null || conNode == null) {

			return r;
		}

		try {

			boolean positionHasUnderlying = false;

			if (isPositionPortfolio || includeDeltaVar) {

				if (isPositionPortfolio) {

					dataStore.add(conNode);
					positionHasUnderlying = model.hasUnderlying();
				} else if (includeDeltaVar) {

					dataStore.add(conNode);
					positionHasUnderlying = model.hasUnderlying();
				}
				if (positionHasUnderlying || includeDeltaVar) {

					if (expiry == null) {

						pvar.add(conNode);
						lsvar.add(conNode);
					}
				}

				portfolioTps.add(conId);
			}

			// Looked up again after the additions above; if the node is now absent the method
			// returns false.
			conNode = portfolioFeed.getNode(conId.getConid());
			if (conNode != null) {

				underVar = dataStore.computeVar(conNode);

				double var = underVar.getVar();

				if (expiry == null) {

					if (model.hasUnderlying()) {

						addUnderlyingVar(model, conNode, isPositionPortfolio,
								underVar);
					} else if (includeDeltaVar) {

						addUnderlyingVar(model, conNode, isPositionPortfolio,
								underVar);
					}
				}

				// Stored before the checks below, so NaN and MAX_VALUE results still reach varMap.
				varMap.put(conId, new Double(var));

				r = true;

				// A VaR the owner rejects still returns true. A valid 1200.5 returns true, while a
				// valid NaN or Double.MAX_VALUE returns false.
				boolean valid = this.owner.isValidVar(var);
				if (!valid)
					return r;
				// NaN represents an invalid computed var
				if (Double.isNaN(var))
					return false;
				return Double.MAX_VALUE != var;
			}

			return false;

		} catch (Exception e) {
			Log.error(e);
			return r;
		}
	}

    /**
     * Position contracts are also added to both portfolio VaR models. Unless the parent node is
     * base FX, the stored VaR is recomputed on the parent with the session's data store; it is
     * keyed by its under conid and the dirty flag is set so sendUnderlyingRisks picks it up. Needs
     * a node with a parent.
     */
    private void addUnderlyingVar(JalvaTraSession model,
			HierarchyNode conNode, boolean isPositionPortfolio,
			UnderlyingVar underVar) {

		Map vars = model.getUnderlyingVars();
		if (isPositionPortfolio) {

			model.getPerfectCorrelationVar().add(conNode);
			model.getLeastSquareVar().add(conNode);
		}
		boolean isBaseFX = conNode.getParent().isBaseFx();

		if (!isBaseFX)
			underVar = model.getDataStore().computeVar(conNode.getParent());

		vars.put(underVar.getUnderConid(), underVar);
		model.setUnderlyingVarsDirty(true);
	}

    /**
     * Sets pricing only when a marked contract price set is available; otherwise the portfolio is
     * left as is.
     */
    private void publishContract(ContractID contractId,
			JalvaTraSession model, Expiry expiry) {

		TheoreticalPriceSetIf tps = getContractTps(model, contractId, expiry);

		RiskPortfolioImpl portfolio = model.getPortfolio();
		if (tps != null) {

			FormattedDouble formattedDouble = this.owner
					.getPrice(contractId);
			portfolio.setPricing(expiry, contractId, FeedRegistry.getInstance().getSpotStore().getSpots(
					contractId.getConid()), formattedDouble, tps);

		}
	}

    /**
     * Virtual sessions, and sessions without a model, supply their own price set; otherwise it
     * comes from the model's view, with null when there is no view. Any exception is logged and
     * gives null.
     */
    private TheoreticalPriceSetIf getPortfolioTps(JalvaTraSession model,
			Expiry expiry, PriceScanFeederIf.PortfolioTpsType type) {

		TheoreticalPriceSetIf tps = null;
		try {
			PortfolioModel2 portfolio = model.getModel();
			if (model.isVirtual() || portfolio == null) {

				tps = model.getTps(expiry, type);
			} else {
				PriceFeed provider = portfolio.getJalvaTraView();
				String modelName = model.getModelName();
				if (provider == null)
					return null;
				tps = provider.getPortfolioTps(modelName, expiry, type);
			}
		} catch (Exception e) {
			Log.error(e);
		}

		return tps;
	}

    /**
     * Returns the unmarked contract price set, using the same source choice as getPortfolioTps.
     * Any exception, including one from a missing view, is logged and gives null.
     */
    private TheoreticalPriceSetIf getContractTps(JalvaTraSession model,
			ContractID contractId, Expiry expiry, PriceScanFeederIf.PortfolioTpsType type) {

		if (contractId == null)
			return null;

		TheoreticalPriceSetIf tps = null;
		try {

			PortfolioModel2 portfolio = model.getModel();
			if (model.isVirtual() || portfolio == null) {

				tps = model.getContractTps(contractId, expiry, type);
			} else {
				tps = portfolio.getJalvaTraView().getAccountTps(contractId, model.getModelName(),
						expiry, type);
			}
		} catch (Exception e) {
			Log.error(e);
		}

		return tps;
	}

    /**
     * Uses the Closing price set, taken from the source session for virtual sessions. When its
     * feed unwraps to exactly one underlying node, that underlying's contract prices are
     * percentized by its spot; otherwise the portfolio's own price set is used. Returns null when
     * neither exists.
     */
    private TheoreticalPriceSet buildPortfolioPriceSet(JalvaTraSession model, Expiry expiry) {

		if (model == null)
			return null;

		PortfolioTps portfolioTps;
		if (model.isVirtual()) {
			JalvaTraSession sourceModel = ((PriceFeeder) model.getHolder()).getSourceSession();
			portfolioTps = sourceModel == null ? null : sourceModel.getPortfolioTps(expiry,
					PriceScanFeederIf.PortfolioTpsType.Closing);
		} else {
			portfolioTps = model.getPortfolioTps(expiry,
					PriceScanFeederIf.PortfolioTpsType.Closing);
		}

		JalvaTra portfolioPriceScanFeed = portfolioTps == null ? null : portfolioTps
				.getFeed();

		// A feed with two underlying nodes, for example, gives null here and falls through to the
		// portfolio-level set.
		HierarchyNode[] portfolioUnderlyingNodes = portfolioPriceScanFeed == null
				|| portfolioPriceScanFeed.getUnderlyingNodes().size() != 1 ? null
				: (HierarchyNode[]) portfolioPriceScanFeed.getUnderlyingNodes().toArray(
						new HierarchyNode[1]);

		if (portfolioUnderlyingNodes != null
				&& portfolioUnderlyingNodes[0] != null
				&& portfolioUnderlyingNodes[0].isAggregate())
			portfolioUnderlyingNodes = (HierarchyNode[]) portfolioUnderlyingNodes[0]
					.getChildren().toArray(new HierarchyNode[1]);

		// A single aggregate whose only child is a group is unwrapped twice, ending with the
		// group's children.
		if (portfolioUnderlyingNodes != null
				&& portfolioUnderlyingNodes.length == 1
				&& portfolioUnderlyingNodes[0].isGroup())
			portfolioUnderlyingNodes = (HierarchyNode[]) portfolioUnderlyingNodes[0]
					.getChildren().toArray(new HierarchyNode[1]);

		TheoreticalPriceSetIf sourceTps = null;
		TheoreticalPriceSet modifiedPortfolioTps = null;

		if (portfolioUnderlyingNodes != null
				&& portfolioUnderlyingNodes.length == 1) {

			ContractID underlyingId = portfolioUnderlyingNodes[0].getContractId();

			FormattedDouble formattedDouble = this.owner
					.getPrice(underlyingId);
			// Uses the session's price source when the owner has no price for the underlying.
			double underlyingSpot = formattedDouble == null ? model.getPriceSource().getPrice(
					underlyingId) : formattedDouble.getValue();

			sourceTps = getContractTps(model,
					underlyingId,
					expiry, PriceScanFeederIf.PortfolioTpsType.Closing);

			if (sourceTps != null) {

				modifiedPortfolioTps = new TheoreticalPriceSet(sourceTps);
				modifiedPortfolioTps.percentize(underlyingSpot);
			}
		}

		// fall back to the whole portfolio's price set
		if (modifiedPortfolioTps == null) {

			sourceTps = getPortfolioTps(model, expiry,
					PriceScanFeederIf.PortfolioTpsType.Closing);

			if (sourceTps == null)
				return null;

			modifiedPortfolioTps = new TheoreticalPriceSet(sourceTps);
		}

		double unrealizedPnL = 0;
		if (model.isVirtual()) {
			PriceFeeder broker = (PriceFeeder) model.getHolder();
			unrealizedPnL = expiry == null ? broker.getUnrealizedPnl() : 0;
		}

		// Marks to the sum of position risk when a feed exists, otherwise to the scan evaluated at
		// 0. For example, risks of 500 and -200 for a virtual session at the horizon with an
		// unrealized PnL of 120 give 180; a non-virtual session gives 300.
		modifiedPortfolioTps.markToMarket((portfolioPriceScanFeed != null ? sumPositionRisk(portfolioPriceScanFeed,
						null) : PriceScan.eval0(sourceTps
						.getPriceScan(), 0.0)) - unrealizedPnL);

		return modifiedPortfolioTps;
	}

    /**
     * Marks a new TheoreticalPriceSet built from the Closing contract set. With a feed it marks to
     * the position risk of the contract's related IDs, otherwise to the scan evaluated at the
     * contract spot. For virtual sessions at the horizon, the contract's unrealized PnL is
     * subtracted.
     */
    private TheoreticalPriceSetIf getContractTps(JalvaTraSession model,
			ContractID contractId, Expiry expiry) {

		if (model == null)
			return null;

		TheoreticalPriceSetIf contractTps = getContractTps(model, contractId,
				expiry, PriceScanFeederIf.PortfolioTpsType.Closing);

		if (contractTps == null)
			return null;

		TheoreticalPriceSet modifiedContractTps = new TheoreticalPriceSet(contractTps);

		FormattedDouble formattedDouble = this.owner.getPrice(contractId);

		// Spot lookup order is the owner's price first, then the session's price source; it is
		// used only when there is no feed.
		double contractSpot = formattedDouble == null ? model.getPriceSource().getPrice(
				contractId) : formattedDouble.getValue();

		double unrealizedPnL = 0;
		PortfolioTps portfolioTps;
		if (model.isVirtual()) {
			PriceFeeder broker = (PriceFeeder) model.getHolder();
			unrealizedPnL = expiry == null ? broker.getContractUnrealizedPnl(contractId) : 0;
			JalvaTraSession sourceModel = broker.getSourceSession();
			portfolioTps = sourceModel == null ? null : sourceModel.getPortfolioTps(expiry,
						PriceScanFeederIf.PortfolioTpsType.Closing);
		} else {
			portfolioTps = model.getPortfolioTps(expiry,
						PriceScanFeederIf.PortfolioTpsType.Closing);
		}
		JalvaTra portfolioPriceScanFeed = portfolioTps == null ? null
				: portfolioTps.getFeed();

		modifiedContractTps.markToMarket((portfolioPriceScanFeed != null ? sumPositionRisk(
				portfolioPriceScanFeed, contractId)
				: PriceScan.eval0(contractTps.getPriceScan(),
						contractSpot))
				- unrealizedPnL);

		return modifiedContractTps;
	}

    /**
     * A null contract sums over every position contract in the feed; otherwise it sums over the
     * IDs related to that contract. Missing positions, risks or values are skipped: for related
     * {A,B,C}, where B has no position, C's value is null and A is 250, the sum is 250.
     */
    private double sumPositionRisk(JalvaTra portfolioPriceScanFeed, ContractID contractId) {
		double sum = 0;
		Set contractIds = contractId == null ? portfolioPriceScanFeed.getPositionContractIds()
				: portfolioPriceScanFeed.getRelatedContractIds(contractId);

		Iterator iterator = contractIds.iterator();
		while (iterator.hasNext()) {

			ContractID conId = (ContractID) iterator.next();
			RiskPosition pos = portfolioPriceScanFeed.getPosition(conId);

			if (pos == null)
				continue;

			RiskMeasureITF risk = pos.getPositionRisk();
			if (risk == null)
				continue;
			FormattedDouble withCCY = risk.getValue();
			if (withCCY == null)
				continue;
			Double positionRisk = withCCY.getValue();

			// Unboxes the Double, counting a null value as 0.
			sum += positionRisk == null ? 0 : positionRisk;
		}

		return sum;
	}
}
