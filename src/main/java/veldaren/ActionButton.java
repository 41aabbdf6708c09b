package veldaren;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.Action;
import javax.swing.JButton;

import jutils.Log;

/**
 * A button that runs an Action, or calls a no-argument method by name on a handler object.
 */
public class ActionButton extends JButton {
    private static final long serialVersionUID = 1L;

    public ActionButton(Action action) {
        super(action);
    }

    /**
     * A button calling handler.methodName() when pressed; a handler that is an Action is used as
     * the button's action (text given overrides its name).
     */
    public ActionButton(final Object handler, String text, final String methodName) {
        if (handler instanceof Action) {
            setAction((Action) handler);
        }
        if (text != null) {
            setText(text);
        }
        if (!(handler instanceof Action) && handler != null && methodName != null) {
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    invoke(handler, methodName);
                }
            });
        }
    }

    public ActionButton(Object handler, String text, String methodName, Color foreground) {
        this(handler, text, methodName);
        setForeground(foreground);
    }

    /** Calls the public no-argument method on the target (a MethodInvoker's own target included). */
    static void invoke(Object handler, String methodName) {
        try {
            Object target = handler;
            Method getter = findMethod(handler.getClass(), "getTarget");
            if (getter != null && findMethod(handler.getClass(), methodName) == null) {
                target = getter.invoke(handler);
            }
            Method m = findMethod(target.getClass(), methodName);
            if (m == null) {
                Log.error("no method " + methodName + " on " + target.getClass().getName());
                return;
            }
            m.setAccessible(true);
            m.invoke(target);
        } catch (Exception e) {
            Log.error("can't call " + methodName + ": " + e);
        }
    }

    private static Method findMethod(Class c, String name) {
        for (Class k = c; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == 0) {
                    return m;
                }
            }
        }
        return null;
    }
}
