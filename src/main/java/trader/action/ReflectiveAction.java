package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;

import jutils.Log;

/**
 * A menu action that calls a public method of its target by name, passing the component the
 * action came from: target.method(Component).
 */
public class ReflectiveAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private final Object target;
	private final String methodName;

	public ReflectiveAction(Object target, String text, String methodName) {
		super(text);
		this.target = target;
		this.methodName = methodName;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			Method method = target.getClass().getMethod(methodName, Component.class);
			method.invoke(target, e.getSource() instanceof Component ? (Component) e.getSource() : null);
		} catch (Exception ex) {
			Log.error("Error: action " + methodName + " failed", ex);
		}
	}
}
