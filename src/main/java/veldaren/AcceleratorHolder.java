/*
 * Declares a contract for objects that carry a keystroke accelerator and expose input maps by
 * focus condition.
 */
package veldaren;

import javax.swing.InputMap;
import javax.swing.KeyStroke;

public abstract interface AcceleratorHolder {

    public abstract KeyStroke getAccelerator();

    public abstract void setAccelerator(KeyStroke keyStroke);

    public abstract InputMap getInputMap(int condition);

}
