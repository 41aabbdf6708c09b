package trader.alert.detail;

import java.awt.Component;

import trader.alert.data.Alert;

/**
 * Thrown when an alert fails its checks before saving: carries the message to show and the
 * field to focus.
 */
public class AlertValidationException extends Exception {
  private final Alert alert;
  private final Component component;

  private AlertValidationException(Alert alert, String message, Component component) {
    super(message);
    this.alert = alert;
    this.component = component;
  }

  public static AlertValidationException create(Alert alert, String message, Component component) {
    return new AlertValidationException(alert, message, component);
  }

  public Alert getAlert() {
    return alert;
  }

  public Component getComponent() {
    return component;
  }
}
