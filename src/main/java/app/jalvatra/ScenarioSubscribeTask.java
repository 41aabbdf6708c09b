/*
 * Runnable that opens a PriceFeeder for a custom scenario and registers it in the owning
 * registry's feeder map. It drops the OSA subscription when the feeder is inactive or anything
 * throws.
 */
package app.jalvatra;

import java.util.Set;

import jutils.Log;

import jalvatra.api.CustomScenarioITF;

class ScenarioSubscribeTask
implements Runnable {
    final CustomScenarioITF scenario;
    final String scenarioId;
    final Set tags;
    final JalvaTraRegistry owner;

    ScenarioSubscribeTask(JalvaTraRegistry _jalvaTraRegistry, CustomScenarioITF _scenario, String _scenarioId, Set _tags) {
        this.owner = _jalvaTraRegistry;
        this.scenario = _scenario;
        this.scenarioId = _scenarioId;
        this.tags = _tags;
    }

    @Override
    public void run() {
        boolean disabled = JalvaTraRegistry.disabled;
        try {
            PriceFeeder _priceFeeder = new PriceFeeder(this.owner, this.scenario, this.scenarioId, this.tags);
            if (!disabled) {
                // An inactive feeder means the scenario is already closed, per the log text; it is
                // not stored and the OSA subscription is dropped below.
                if (_priceFeeder.isActive()) {
                    JalvaTraRegistry.getFeeders(this.owner).put(this.scenario.getScenarioId(), _priceFeeder);
                    Log.info("subscribed scenario " + _priceFeeder.getDescription());
                    // Runs only after the feeder is in the map, so anything reacting to the update
                    // can find it.
                    this.owner.notifyUpdated();
                    if (!disabled) return;
                }
                Log.info(this.scenarioId + "is already closed. Stop OSA subscription.");
            }
            this.owner.unsubscribeOSA(this.scenario.getScenarioId());
        }
        catch (Exception exception) {
            // A failure while creating or registering the feeder also unsubscribes, so no OSA
            // subscription is left without a feeder.
            Log.exception(exception);
            this.owner.unsubscribeOSA(this.scenario.getScenarioId());
        }
    }
}
