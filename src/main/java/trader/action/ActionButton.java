package trader.action;

import java.util.Observable;
import java.util.Observer;

import javax.swing.Action;

import jtoolbar.ToolbarButton;

/**
 * A toolbar button of an action that follows a model: when the model tells it of a change, the
 * button takes the action's enabled state and text again.
 */
public class ActionButton extends ToolbarButton implements Observer
{
	private final Observable model;

	public ActionButton(Action action, Observable model)
	{
		super(action);
		this.model = model;
		if (model != null)
			model.addObserver(this);
	}

	public Observable getModel()
	{
		return model;
	}

	public void update(Observable o, Object arg)
	{
		Action action = getButton().getAction();
		if (action != null)
			setEnabled(action.isEnabled());
		setCompact(true);
		repaint();
	}
}
