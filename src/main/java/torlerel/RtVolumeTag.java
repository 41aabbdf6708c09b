/*
 * Turns a real-time volume payload, read as a double price, a long size and an int volume, into
 * trade ticks by comparing it with the last values stored on the snapshot. The change against the
 * previous price, size and volume becomes one TradeTick added to the snapshot, and then the new
 * values replace the stored ones. When the stored size is still Long.MAX_VALUE, the message only
 * seeds the stored values. Every contract is accepted.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.Contract2;
import jclient.TickData;
import jclient.TradeTick;

import jutils.Log;
import jutils.DateTimeValue;

public class RtVolumeTag extends TorleRelTag {
	
	public RtVolumeTag() {
		super(233, "RTVolume");
	}
	
	public int parse(int field, byte[] data, TickData snap, int contractId) {
		boolean riseChange = false;
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream( data));
			double price;
			long size;
			int volume;
			try {
				price  = dis.readDouble() ;  //price
				size = dis.readLong();
				volume = dis.readInt();		 //volume				
			} finally {
				dis.close();
			}

			// a zero size leaves the snapshot untouched
			if( size != 0) {
				long oSize = snap.getLastSize();
				int amount;
				
				if( oSize != Long.MAX_VALUE) {
					double oPrice = snap.getLastPrice();
					amount = volume -snap.getLastVolume();
					long sizeChange = size-oSize;
					double priceChange = price - oPrice;

					// no trade is recorded when nothing changed
					if( amount != 0 || sizeChange != 0 || priceChange != 0) {
						double avgPrice;
						// For example, a price going from 10.50 to 10.80 while size goes from 200
						// to 300 gives 0.30 / 100 = 0.003; an unchanged size gives
						// Double.MAX_VALUE.
						avgPrice = sizeChange == 0? Double.MAX_VALUE : priceChange/sizeChange;	
						// A volume increase below 2, including a negative one, marks the trade as
						// unreported.
						boolean unreported = amount < 2;
						double rtVwap = size == 0? Double.MAX_VALUE: price / size;
						// Milliseconds since midnight, which fit in an int.
						int timeMillis = (int) (DateTimeValue.currentTimeMillis() % 86400000L);
						
						TradeTick trade = TradeTick.create( timeMillis, avgPrice, (int)sizeChange, unreported );
						
						trade.setSize((int)size);
						trade.setVwap(rtVwap);
						snap.addTrade( trade );
						trade.release();
					}
				}
				snap.setLastPrice(price);
				snap.setLastSize(size);
				snap.setLastVolume(volume);
				riseChange = true;
			}
		} catch (Exception e) {
			Log.error( "RTVolume parse error", e);
		}
		
		// A change is fired only when a non-zero size updated the stored values without an
		// exception.
		if( riseChange)
			snap.fireChanged();
		return NO_RESULT;
	}
	
	@Override
	public boolean accepts(Contract2 contract, OverrideValidityCheck overrideValidityCheck) {
		return true;
	}
}
