/*
 * Opens the SSO page for the account action named in a quick link. performAction searches the
 * SsoAction constants for that name and calls viewUrl on the match; if none matches, it logs the
 * name and passes it unchanged to SsoAction.viewUnknownActionUrl.
 */
package jclient.action;

import feature.ssoserver.SsoAction;

import java.awt.event.ActionEvent;

import jutils.Log;
import trader.action.BaseAction;

class OpenSsoLinkAction extends BaseAction {
    final String actionName;
    final QuickLinkList parser;

    OpenSsoLinkAction(QuickLinkList list, String name, String actionName) {
        this.parser = list;
        this.actionName = actionName;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        boolean bypass = ViewMenu.BYPASS;
        Log.info("opening account link [" + this.actionName + "]");
        SsoAction ssoAction = null;
        SsoAction[] values = SsoAction.values();
        int length = values.length;
        int i = 0;
        while (i < length) {
            SsoAction candidate = values[i];
            if (bypass) {
                continue;
            }
            // The comparison with action() is exact and case-sensitive; the first matching
            // constant wins and stops the scan.
            if (candidate.action().equals(this.actionName)) {
                ssoAction = candidate;
                break;
            }
            i++;
        }
        SsoAction found = ssoAction;
        lookup: {
            if (!bypass) {
                // With no match, control jumps past viewUrl to the unknown-action fallback below.
                if (found == null) {
                    break lookup;
                }
                found = ssoAction;
            }
            found.viewUrl();
            if (!bypass) {
                return;
            }
        }
        Log.info("Unknown account management sso action: " + this.actionName);
        SsoAction.viewUnknownActionUrl(this.actionName);
    }
}
