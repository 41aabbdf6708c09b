/*
 * Runnable that removes a scenario's PriceFeeder from the owning registry and closes it; an id
 * with no feeder is ignored.
 */
package app.jalvatra;

class ScenarioUnsubscribeTask
implements Runnable {
    final String scenarioId;
    final JalvaTraRegistry owner;

    ScenarioUnsubscribeTask(JalvaTraRegistry _jalvaTraRegistry, String _scenarioId) {
        this.owner = _jalvaTraRegistry;
        this.scenarioId = _scenarioId;
    }

    @Override
    public void run() {
        // Removing before closing means a repeated task for the same id finds nothing and closes
        // nothing.
        PriceFeeder _priceFeeder = (PriceFeeder)JalvaTraRegistry.getFeeders(this.owner).remove(this.scenarioId);
        if (!JalvaTraRegistry.disabled) {
            if (_priceFeeder == null) {
                return;
            }
        }
        _priceFeeder.close();
    }
}
