/*
 * A UI task that, when performed, loads the content of the owner panel's current selection into
 * that panel's editor.
 */
package feature.configure.order;

import veldaren.UiTask;

class ApplyOrderDefaultTask
extends UiTask
{
    final OrderConfigPanel owner;
    
    ApplyOrderDefaultTask(OrderConfigPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void perform()
    {
        // The selection is read at run time, not at construction.
        OrderConfigPanel.getEditor(owner).load(OrderConfigPanel.getSelection(owner).getCurrent().getContent());
    }
}
