/*
 * Installs a request's model, a new ModelHolder and its options into a parameters panel, then
 * reloads the panel while keeping the editor's parameter values. The values are captured after
 * prepare and before the reload and rebuild. They are restored afterwards, before the refresher
 * fires.
 */
package feature.integratedticket.orderentry;

import java.util.Map;

class ReloadTask implements Runnable {
	final ReloadRequest state;

	ReloadTask(final ReloadRequest state) {
		this.state = state;
	}

	public void run() {
		ParametersPanel.assignModel(state.panel, state.model);
		ParametersPanel.assignHolder(state.panel, new ModelHolder(state.model, true));
		ParametersPanel.assignOptions(state.panel, state.options);
		ParametersPanel.editorOf(state.panel).prepare();
		final Map currentParameters = ParametersPanel.editorOf(state.panel).currentParameters();
		state.panel.reload();
		ParametersPanel.editorOf(state.panel).rebuild();
		ParametersPanel.editorOf(state.panel).restoreParameters(currentParameters);
		ParametersPanel.refresherOf(state.panel).fire();
	}
}
