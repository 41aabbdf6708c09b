/*
 * Resolves a handler method by name on a component through reflection and calls it when a menu
 * action fires. actionPerformed takes the name from a HandlerNamed source and first tries a public
 * no-argument method, then a public method taking one Component, to which it passes the event
 * source. With flag false, invokeMethod only checks that the name starts with "on" and that one of
 * the two forms exists, and it logs an error otherwise.
 */
package obtator.jutils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import jutils.Logger;

/**
 * Loads a method handler and executes it to handle
 * menu item events.
 *
 */
public class MenuItemHandler implements ActionListener {
  private Component component = null;

  public Component getComponent() {
    return component;
  }

  public MenuItemHandler(Component component) {
    this.component = component;
  }


  public void  invokeHandler(String handlerName) {
    invokeMethod(component, handlerName);
  }

  public static void  invokeMethod(Object invokedOn, String methodName) {
    try {
      if (!OptionDialog.flag) {
        if (methodName == null) {
          throw new Exception("Null method");
        }
        // A name shorter than two characters makes substring throw, which is caught and logged
        // like any other failure.
        if (!methodName.substring(0, 2).equals("on")) {
          throw new Exception("JtsMenuItem handler " + methodName +
                              " must begin with \"on\"");
        }
        // Falls back to the one-Component form; getMethod throws NoSuchMethodException when
        // neither form exists, and that ends in the error log.
        if (findMethod(invokedOn, methodName, null) == null) {
          Class<?> c = invokedOn.getClass();
          c.getMethod(methodName, new Class[] { Component.class });
        }
      } else {
        findMethod(methodName, "on", null);
      }
    } catch (Exception ex) {
      Logger.logError("Method " + methodName +
                        " doesn't exist or is not public", ex);
    }
  }

  /**
   * Returns null only for NoSuchMethodException; a null methodClasses array means a lookup with no
   * parameters.
   */
  public static Method findMethod(Object invokedOn, String methodName, Class[] methodClasses) {
    try {
      return invokedOn.getClass().getMethod(methodName, methodClasses);
    } catch (NoSuchMethodException ex) {
      return null;
    }
  }

  public void  actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    // Events from sources that do not name a handler are ignored.
    if (!OptionDialog.flag && !(source instanceof HandlerNamed))
      return;

    HandlerNamed handledObj = (HandlerNamed) source;
    Method method = null;

    try {
      method = findMethod(component, handledObj.getHandlerName(), null);
	  if (!OptionDialog.flag) {
        if (method != null) {
          method.invoke(component); // handler has no arguments
        } else {
          Class<?> c = component.getClass();
          method = c.getMethod(handledObj.getHandlerName(),
                               new Class[] { Component.class });
          // The event source itself becomes the argument, so it must be a Component or the cast
          // fails inside the try and is logged.
          method.invoke(component, new Object[] { (Component) (e.getSource()) });
        }
	  }
    } catch (Exception ex) {
      Logger.logError("Error handling method " + handledObj.getHandlerName()+" (must be public)", ex);
    }
  }

}
