/*
 * Keeps the size of an expanded info panel's content component after each resize, so that the size
 * can be saved for the panel.
 */
package scanner;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PanelResizeListener extends ComponentAdapter
{
    final ScannerInfoPanel panel;
    
    PanelResizeListener(ScannerInfoPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void componentResized( ComponentEvent event)
    {
    	// Nothing is saved while a snapshot is present or while the panel is collapsed.
    	if(ScannerInfoPanel.getSnapshot(panel) != null)
    		return;

    	if(!panel.isExpanded())
    		return;
    	
        // Width follows the panel's preferred width, and height keeps the content's current
        // height.
        panel.getContentComponent().setPreferredSize(
        		new Dimension(panel.getPreferredSize().width, panel.getContentComponent().getSize().height));
        ScannerInfoPanel.setSavedSize(panel, panel.getContentComponent().getPreferredSize());
    }
}
