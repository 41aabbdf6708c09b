/*
 * Reads one big-endian int from the payload as the close option volume, stores it on the snapshot
 * and fires a change event; it accepts optionable contracts through SimpleTickTag.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.TickData;

import jutils.Log;

public class CloseOptVolumeTag extends SimpleTickTag {	
	public CloseOptVolumeTag() {
		super(105,  "Close Opt Volume");
	}	
	
	public int parse(int field, byte[] data, TickData snap, int contractId) {
		int prevCallOptionVolume = 0;
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
		
		try {		
			// If fewer than four bytes arrive, the read throws EOFException, which is logged and
			// leaves the snapshot untouched.
			prevCallOptionVolume = dis.readInt();
			snap.setCloseOptionVolume(prevCallOptionVolume);		
			snap.fireChanged();
		} catch (IOException e) {
			Log.warning("close option volume parse error");
		}
		
		return NO_RESULT;
	}
}
