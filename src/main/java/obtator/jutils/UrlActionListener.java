/*
 * Hyperlink listener that runs a registered action for an activated link. The link's description
 * is the key into a map of ActionListeners, and the action receives an event whose source is the
 * LinkClickGuard and whose command is "#action". With flag false, a key with no action is logged
 * together with the whole message text.
 */
package obtator.jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.Logger;

class UrlActionListener	implements HyperlinkListener {
	
	final String message;
	final LinkClickGuard owner;
	final Map actions;
	
	UrlActionListener(final LinkClickGuard owner, final Map handlers, final String message) {
	  this.owner = owner;
	  this.actions = handlers;
	  this.message = message;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
	  if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
		String act = e.getDescription();
		ActionListener action = (ActionListener) actions.get(act);
		if (OptionDialog.flag || action != null) {
		  action.actionPerformed(new ActionEvent(owner, ActionEvent.ACTION_PERFORMED, "#action"));
		  if (!OptionDialog.flag) return;
		}
		Logger.notice("Unknown url action in the message:"+this.message);	
      }
    }
}
