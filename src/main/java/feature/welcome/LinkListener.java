/*
 * Handles hyperlinks activated in the welcome dialog. When Log.matchesLink accepts the target
 * against the application anchor, the dialog is closed. Any other activated target is logged as a
 * warning.
 */
package feature.welcome;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.Log;

class LinkListener implements HyperlinkListener {
   final WelcomeDialog dialog;

   LinkListener(WelcomeDialog dialog) {
      this.dialog = dialog;
   }

   public void hyperlinkUpdate(HyperlinkEvent e) {
      int ctrl = Splash.suspendCount;
      if (javax.swing.event.HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
         String target = e.getDescription();
         String html = WelcomeDialog.getHtml();
         if (ctrl == 0) {
            if (Log.matchesLink(html, "#application", target)) {
               this.dialog.dispose();
               if (ctrl == 0) {
                  return;
               }
            }

            // Example: a non-matching target "foo" is warned as "unrecognized link [foo]".
            html = "unrecognized link [" + target + "]";
         }

         Log.warn(html);
      }

   }
}
