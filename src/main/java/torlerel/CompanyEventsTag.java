package torlerel;

import jclient.CompanyCalendar;
import jclient.Contract2;
import jclient.TickModel;

import jfix.PositionType2;

import jutils.Log;

/**
 * Tag for company calendar events, whose payload is compressed after an 8-byte header.
 */
public class CompanyEventsTag extends TorleRelTag {
	
 	@Override
 	public boolean isAvailable(PositionType2 fieldType) {
		return false;
	}
	
	public CompanyEventsTag() {
		super(COMPANY_EVENTS_TAG, "CompanyEvents");
	}

	@Override
	public boolean accepts(Contract2 c, OverrideValidityCheck overrideValidityCheck) {
		return c.hasCompanyEvents();
	}
	
	@Override
	public int parse(int field, byte[] data, TickModel tm, int contractId) {
		try {
			// inflate strips the header. Any failure is logged with the contract id, and the
			// model keeps its previous events.
			tm.setCompanyEvents(CompanyCalendar.parse(inflate(data)));
			tm.fireUpdate();
		} catch (Exception e) {
			Log.error("Invalid company calendar tick " + contractId);
		}
		return NO_RESULT;
	}

}
