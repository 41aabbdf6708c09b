/*
 * A UI task that reloads its owning settings panel when performed.
 */
package feature.configure.order;

import veldaren.UiTask;

class ReloadTask
extends UiTask
{
    final OrderSettingsPanel owner;
    
    ReloadTask(OrderSettingsPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void perform()
    {
        OrderSettingsPanel.reload(owner);
    }
}
