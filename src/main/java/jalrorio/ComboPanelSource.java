/*
 * Combo component contract: recalculate may throw DisplayException, and accessors expose the
 * builder, order model, proxy and the ready, complete, dirty, locked, hedged and scaled flags.
 */
package jalrorio;

import jalrorio.proxy.ComboProxy;

import trader.common.DisplayException;

public interface ComboPanelSource extends ComboComponent {

    public void recalculate() throws DisplayException;

    
    public ComboBuilder getBuilder();

    
    public OrderModel getOrderModel();

    
    public ComboProxy getProxy();

    //
    // Accessors
    //
    public boolean isReady();

    public boolean isComplete();

    public boolean isDirty();

    
    public boolean isLocked();

    
    public boolean isHedged();

    
    public boolean isScaled();    
}
