package jclient;

import javax.swing.JComponent;

/**
 * The component the rapid order panel shows for one of its layout's attributes.
 */
class ComponentHolder {
  private final JComponent component;

  ComponentHolder(JComponent component) {
    this.component = component;
  }

  JComponent getComponent() {
    return component;
  }
}
