/*
 * Hotkey action that adds a made-up dividend payment of 0.6, due 30 days out, to the dividend
 * schedule of the selected derivative contract and publishes the schedule. It runs only in debug
 * mode or when private hotkeys are permitted.
 */
package pelbetec.privatehk;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendPayment;

import java.awt.Component;

import jclient.Contract2;
import jclient.App;

import jutils.Log;
import jutils.DateTimeValue;

import optionmodel.Expiry;

class SpecialDividendAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    SpecialDividendAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        final boolean debug = PrivateHotkeyAction.debugMode;
        if( debug || app.permissions().isPrivateHotkeysAllowed() ) {
            final Contract2 ec = app.activePage().selectedContract();
            
            if( ec != null) {
                // A non-derivative contract, or one without a schedule, is passed over silently.
                // Only a missing selection is logged.
                if( ec.positionType().isDerivative( ec) ) {
                    final DerivedSchedule derivedSchedule = getSession().dividendService().scheduleFor( ec);
                    if( derivedSchedule != null) {
                        final DateTimeValue futureDate = new DateTimeValue();
                        final Expiry dt30days = new Expiry( futureDate.addDays( 30));
                        derivedSchedule.add( new DividendPayment( 0.6, dt30days, null, true));
                        derivedSchedule.publish();
                        Log.notice( "fake special dividend added");
                    }
                }
            }
            else {
                Log.info( "select ec");
            }
        }
    }

}
