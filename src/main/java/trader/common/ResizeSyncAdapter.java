package trader.common;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

/**
 * Keeps the target component's size in step with the source by calling SizeSync.syncSize on
 * every resize of the source.
 */
class ResizeSyncAdapter extends ComponentAdapter
{
    final JComponent sourceComponent;   // 源组件
    final JComponent targetComponent;   // 目标组件

    ResizeSyncAdapter(JComponent sourceComponent, JComponent targetComponent)
    {
        this.sourceComponent = sourceComponent;
        this.targetComponent = targetComponent;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        SizeSync.syncSize(sourceComponent, targetComponent);
    }
}
