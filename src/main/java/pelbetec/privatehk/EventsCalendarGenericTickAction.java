/*
 * Hotkey action that parses a fixed company-calendar text and sets the parsed calendar on the
 * market data of each futures contract in the session's registry.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.Contract2;
import jclient.CompanyCalendar;
import jclient.App;

import jfix.PositionType2;

class EventsCalendarGenericTickAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    EventsCalendarGenericTickAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        for( final Contract2 ec : (List<Contract2>) getSession().contractRegistry().all() ) {
            if( ec.positionType() == PositionType2.FUTURE) {
                // The text is parsed once per futures contract, inside the loop.
                final CompanyCalendar calendar = CompanyCalendar.parse( "");
                ec.marketData().setCalendar( calendar);   
            }
            // In debug mode the loop ends after the first contract, whether or not that contract
            // is a future.
            if( PrivateHotkeyAction.debugMode) return;
        }
    }
}
