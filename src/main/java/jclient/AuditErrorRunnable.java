/*
 * Runnable that shows an error dialog titled with the localized Audit_Error text and carrying the
 * stored message.
 */
package jclient;

import ji18n.Language;

class AuditErrorRunnable
    implements Runnable
{

    final AuditPanel owner;
    final String message;

    public void run()
    {
        (new ErrorDialog(Language.getString("Audit_Error"), message)).setVisible(true);
    }

    AuditErrorRunnable(AuditPanel panel, String text)
    {
        owner = panel;
        message = text;
    }
}
