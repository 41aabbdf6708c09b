/*
 * Runnable carrying a message for OptionDialogs.showOnEdt, which runs it on the event dispatch
 * thread through invokeAndWait so showNonBlocking is called there.
 */
package obtator.jutils;

import java.awt.Component;

class ShowMessageTask implements Runnable {
  final Component component;
  final String message;
  final int messageType;
  ShowMessageTask(Component component, String message, int messageType) {
    this.component = component;
    this.message = message;
    this.messageType = messageType;
  }
  public void  run() {
    OptionDialogs.showNonBlocking(component, message, messageType);
  }
}
