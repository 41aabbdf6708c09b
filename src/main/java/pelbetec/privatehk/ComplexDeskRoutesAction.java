/*
 * Hotkey action that sends a fixed desk-tree message through the session's desk-tree service and
 * reports the send on the action output. The text comes from buildDeskTreeMessage, a template of
 * sample desks, work groups and users written with placeholder tag names. Each named placeholder
 * is rewritten into a numbered tag through FixConstants.TAG_PREFIX.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.App;

import jfix.FixConstants;
import jfix.TextMessage;

class ComplexDeskRoutesAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    ComplexDeskRoutesAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        // The message goes out through the session's desk-tree service; the app and selected
        // component passed in are not used.
        getSession().deskTree().service().send( new TextMessage(
                buildDeskTreeMessage()));
        getOutput().println( "Desk Tree update sent!");
    }

    /** Desk tree with sample desks, work groups and users; the tag names are swapped for tag numbers. */
    private String buildDeskTreeMessage() {
        // Each replace call rewrites every occurrence of one placeholder, including its leading
        // space, into TAG_PREFIX followed by a tag number; for example " <tSecType>" becomes
        // TAG_PREFIX + 167 and " <tIBExchGroup>" becomes TAG_PREFIX + 6523. A placeholder must
        // appear here exactly as written in the template, leading space included, or its replace
        // call leaves it unchanged.
        return " <tUserListSize>=1 <tUserID>=deskuser4 <tUserName>=Deskuser4 <tDeskMapSize>=4 <tDeskID>=D1 <tDeskName>=OptionDesk <tWGList>=qawg1 <tPermissionsSize>=2 <tSecType>=STK <tIBExchGroup>=USSTK <tSecType>=OPT <tIBExchGroup>=USOPT  <tDeskRouteSize>=2 <tDeskID>=D2 <tDeskID>=D4 <tDeskID>=D2 <tDeskName>=StockDesk <tWGList>=qawg2,qawg3 <tPermissionsSize>=2 <tSecType>=STK <tIBExchGroup>=USSTK <tSecType>=OPT <tIBExchGroup>=USOPT <tDeskOboSize>=1 <tDeskID>=D1 <tDeskID>=D3 <tDeskName>=EurDesk <tWGList>=qawg4 <tUserListSize>=1 <tUserID>=deskuser7 <tUserName>=Deskuser7 <tPermissionsSize>=1 <tSecType>=STK <tIBExchGroup>=USSTK <tDeskRouteSize>=2 <tDeskID>=D2 <tDeskID>=D4 <tDeskID>=D4 <tDeskName>=IntStockDesk <tWGList>=qawg6 <tPermissionsSize>=1 <tSecType>=OPT <tIBExchGroup>=USOPT <tDeskRouteSize>=1 <tDeskID>=D3 <tWGMapSize>=3  <tWGID>=qawg1 <tWGName>=QA WG1 <tUserListSize>=2 <tUserID>=deskuser1 <tUserName>=Deskuser1 <tUserID>=deskuser5 <tUserName>=Deskuser5 <tWGID>=qawg2 <tWGName>=QA WG2 <tUserListSize>=1 <tUserID>=deskuser2 <tUserName>=Deskuser2 <tWGID>=qawg3 <tWGName>=QA WG3 <tUserListSize>=2 <tUserID>=deskuser3 <tUserName>=Deskuser3 <tUserID>=deskuser6 <tUserName>=Deskuser6 <tWGID>=qawg4 <tWGName>=QA WG4 <tUserListSize>=1 <tUserID>=deskuser8 <tUserName>=Deskuser8 <tWGID>=qawg5 <tWGName>=QA WG5 <tUserListSize>=3 <tUserID>=deskuser9 <tUserName>=Deskuser9 <tUserID>=deskuser10 <tUserName>=Deskuser10 <tUserID>=deskuser11 <tUserName>=Deskuser11"
                .replace( " <tDeskMapSize>", FixConstants.TAG_PREFIX + 6725).replace( "", FixConstants.TAG_PREFIX + 6726)
                .replace( " <tDeskName>", FixConstants.TAG_PREFIX + 6727).replace( "", FixConstants.TAG_PREFIX + 6728)
                .replace( " <tWGMapSize>", FixConstants.TAG_PREFIX + 6729).replace( " <tWGID>", FixConstants.TAG_PREFIX + 6730)
                .replace( "", FixConstants.TAG_PREFIX + 6731).replace( " <tUserListSize>", FixConstants.TAG_PREFIX + 6743)
                .replace( "", FixConstants.TAG_PREFIX + 6744).replace( " <tUserName>", FixConstants.TAG_PREFIX + 6745)
                .replace( " <tDeskRouteSize>", FixConstants.TAG_PREFIX + 6742).replace( " <tDeskOboSize>", FixConstants.TAG_PREFIX + 6746)
                .replace( " <tPermissionsSize>", FixConstants.TAG_PREFIX + 6741).replace( " <tSecType>", FixConstants.TAG_PREFIX + 167)
                .replace( " <tIBExchGroup>", FixConstants.TAG_PREFIX + 6523);
    }

}
