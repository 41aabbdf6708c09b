/*
 * Contract for one wizard step: it gives its wizard and panel, sets itself up against a dialog and
 * reports a boolean, takes a listener and a selection list, and releases itself.
 */
package trader.order.confirm;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JDialog;

import feature.wizard.Wizard;
import feature.wizard.WizardListener;

public interface WizardStep
{
  public abstract Wizard getWizard();

  public abstract boolean initDialog(JDialog dialog);

  public abstract Component getPanel();

  public abstract void setWizardListener(WizardListener listener);

  public abstract void setSelections(ArrayList arraylist);

  public abstract void release();
}
