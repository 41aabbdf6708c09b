/*
 * A UI task that refreshes its owning settings panel when performed.
 */
package feature.configure.order;

import veldaren.UiTask;

class RefreshTask
extends UiTask
{
    final OrderSettingsPanel owner;
    
    RefreshTask(OrderSettingsPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void perform()
    {
        OrderSettingsPanel.refresh(owner);
    }
}
