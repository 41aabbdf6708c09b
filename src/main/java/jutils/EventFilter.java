/*
 * Callback that receives an AWT event together with the editable field it concerns.
 */
package jutils;

import java.awt.AWTEvent;

public interface EventFilter {
    
    public void handleEvent(AWTEvent event,EditableField field);
    
}
