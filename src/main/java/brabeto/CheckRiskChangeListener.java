package brabeto;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies a change of the check-risk feature to the analysis controller.
 */
class CheckRiskChangeListener implements ChangeListener
{
	final StartupListener owner;

	CheckRiskChangeListener(StartupListener owner)
	{
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e)
	{
		BrabeToController.getInstance().updateCheckRisk();
	}
}
