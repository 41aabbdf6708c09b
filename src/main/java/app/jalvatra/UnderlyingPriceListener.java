/*
 * Handles an underlying price update for the owning manager. When the manager is enabled and the
 * price is valid, the listener applies the active scenario's adjustment for that contract and
 * cancels the price subscription. It then drops the contract from the pending set and hands the
 * adjusted price to the manager. All manager state is reached through static accessors that take
 * the manager.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.ScenarioScalar;

class UnderlyingPriceListener implements PriceUpdateHandler {
    final UnderlyingPriceManager manager;

    UnderlyingPriceListener(UnderlyingPriceManager routingScreenManager) {
        this.manager = routingScreenManager;
    }

    public void onUnderlyingPriceChanged(ContractID contractID, Double value) {
        boolean bypass = JalvaTraRegistry.bypass;
        if (!UnderlyingPriceManager.isEnabled(this.manager)) {
            return;
        }
        // A null or invalid price leaves the subscription open, so a later update can still
        // complete the contract.
        if (value != null && UnderlyingPriceManager.isValidPrice(this.manager, value.doubleValue())) {
            double adjustedValue = value;
            DatedScenario scenario = UnderlyingPriceManager.getScenario(this.manager);
            ScenarioScalar scenarioScalar;
            if (!bypass) {
                scenarioScalar = scenario == null ? null : UnderlyingPriceManager.getScenario(this.manager).getUnderlyingPriceForConid(contractID);
            } else {
                scenarioScalar = scenario == null ? null : scenario.getUnderlyingPriceForConid(contractID);
            }
            if (scenarioScalar != null) {
                // Without a scenario entry for the contract, the raw price is applied unchanged.
                adjustedValue = scenarioScalar.getAdjustedValue(adjustedValue);
            }
            // the price arrived, no further updates are needed for this contract
            UnderlyingPriceManager.getRegistry(this.manager).getContractFeed().unsubscribe(contractID, UnderlyingPriceManager.getPriceListener(this.manager));
            UnderlyingPriceManager.getPendingContracts(this.manager).remove(contractID);
            UnderlyingPriceManager.applyPrice(this.manager, contractID, adjustedValue);
        }
    }
}
