/*
 * Dependency whose start asks RiskTransporter to download risk scenarios. The onSatisfied and
 * onFailed callbacks set its state to SATISFIED or FAILED and notify its listeners; a failure also
 * keeps its message as status.
 */
package app.jalvatra;

import ia.dependency.Dependency;
import ia.dependency.DependencySource;
import ia.dependency.DependencyState;

import jutils.Log;

import riskrtp.RiskTransporter;

public class RiskScenarioDependency extends Dependency {
	
	private static final String NAME = "RiskScenarioDpd";

	private String status = "";

	@Override
	protected void start() {

		Log.info("Download Risk Scenarios");
		RiskTransporter.getInstance().downloadRiskScenarios();

}
	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected String getStatus() {
		return status;
	}
	
	
	@Override
	public void onFailed(DependencySource dependency, String message) {
		// A callback from another source is logged as a warning but is still applied to this
		// dependency.
		if (dependency != this)
			Log.warn("dependency != this");
		status = message;
        setState(DependencyState.FAILED);
		fireFailed();
	}
	
	@Override
	public void onSatisfied( DependencySource dependency) {
		if (dependency != this)
			Log.warn("dependency != this");
		setState(DependencyState.SATISFIED);
		fireSatisfied();
	}
	

 
	@Override
	public void reset() {
        // reset returns the state to INITIAL through initState; status is left as it was.
        initState(DependencyState.INITIAL);
    }


}
