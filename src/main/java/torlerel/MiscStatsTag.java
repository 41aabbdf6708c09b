/*
 * Decodes a statistics tick into a TickStats table, copies the known entries onto the sink, then
 * notifies the sink. The tag accepts every context.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.MarketDataSink;
import jclient.OrderContext;
import jclient.TickStats;

import jutils.Log;

public class MiscStatsTag extends TorleRelTag {
	public MiscStatsTag() {
		super( 165, "Misc. Stats");
	}

	@Override
	public int parse( int tickValue, byte[] extension, MarketDataSink cont, int contractId) {
		ByteArrayInputStream bais = new ByteArrayInputStream(extension);
		DataInputStream dis = new DataInputStream( bais);

		TickStats stats = new TickStats();
		try {

			// The layout is an int count of (int type, int value) pairs, then an int count of (int
			// type, float value) pairs, all big-endian. For example, count 1, type 207, value 5,
			// then count 0 stores 5 under 207. A count of zero or below skips its loop.
			int count = dis.readInt();
			for( int i=0; i<count; ++i) {
				int type = dis.readInt();
				int value = dis.readInt();
				stats.put( type, value);
			}

			count = dis.readInt();
			for( int i=0; i<count; ++i) {
				int type = dis.readInt();
				float value = dis.readFloat();
				stats.put( type, value);
			}

			// Only CODE_207 is fetched as an int; the other codes use getDouble. A code that is
			// absent leaves the matching sink field unchanged.
			if( stats.hasValue( TorleRelIds.CODE_207)) {
				cont.setCode207( stats.getInt( TorleRelIds.CODE_207));
			}
			
			if( stats.hasValue( TorleRelIds.CODE_201)) {
				cont.setCode201( stats.getDouble( TorleRelIds.CODE_201));
			}

			if( stats.hasValue( TorleRelIds.CODE_203)) {
				cont.setCode203( stats.getDouble( TorleRelIds.CODE_203));
			}

			if( stats.hasValue( TorleRelIds.CODE_205)) {
				cont.setCode205( stats.getDouble( TorleRelIds.CODE_205));
			}

			if( stats.hasValue( TorleRelIds.CODE_202)) {
				cont.setCode202( stats.getDouble( TorleRelIds.CODE_202));
			}

			if( stats.hasValue( TorleRelIds.CODE_204)) {
				cont.setCode204( stats.getDouble( TorleRelIds.CODE_204));
			}

			if( stats.hasValue( TorleRelIds.CODE_206)) {
				cont.setCode206( stats.getDouble( TorleRelIds.CODE_206));
			}
		} catch( IOException e ) {
			// A truncated payload jumps here before any entry is copied to the sink, but the sink
			// is still notified below.
			Log.warn( "Misc Stats parse error");
		}
  
		cont.notifyUpdate();
		return( NO_RESULT);
	}

	@Override
	public boolean accepts( OrderContext ec, OverrideValidityCheck check) {
		return( true);
	}
}
