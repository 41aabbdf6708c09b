/*
 * Hotkey action that parses a fixed book text with the selected contract's minimum tick and
 * applies the result to that contract's deep book. It does this only when private hotkeys are
 * allowed and the active page has a selected contract.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.DeepData;

import jclient.Contract2;
import jclient.App;
import jclient.record.RecordWriter;

class DeepDataAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    DeepDataAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        final Contract2 ec = app.activePage().selectedContract();
        if( ec != null && app.permissions().isPrivateHotkeysAllowed() ) {
            final String bookText = "";
            final DeepData dd = RecordWriter
                    .parseDeepData( bookText, ec.tradingRules().priceIncrement().minTick());
            // The parsed data is tied to the contract before that contract's own book receives it.
            dd.setContract( ec);
            ec.deepBook().update( dd);
        }
    }

}
