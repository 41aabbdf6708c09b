/*
 * Hyperlink listener that opens an activated link's description as a URL. A busy flag on its
 * LinkClickGuard drops repeat clicks, and ResetFlagTask clears that flag one second later.
 */
package obtator.jutils;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.GlobalFlags;
import jutils.Logger;
import jutils.UrlOpener;
import jutils.thread.Scheduler;

class LinkActivationListener	implements HyperlinkListener {

    final LinkClickGuard owner;
    
    LinkActivationListener(LinkClickGuard owner){    	
  	  this.owner = owner;
    }
	
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
			
			String desc = e.getDescription();
		    // Links whose description has no text are ignored.
		    if (!OptionDialog.flag && !GlobalFlags.hasText(desc)) return;
			
			if (!OptionDialog.flag && LinkClickGuard.isBusy(this.owner)) return;
			if (!OptionDialog.flag) LinkClickGuard.setBusy(this.owner, true);
			
			try {
				UrlOpener.open(desc);								
			} catch(Exception ex) {
				Logger.logException(ex);
			}
	  		// Scheduled also when opening throws, so the guard is released after 1000 ms either
	  		// way.
	  		Scheduler.runLater(1000, new ResetFlagTask(this));
		}
	}
}
