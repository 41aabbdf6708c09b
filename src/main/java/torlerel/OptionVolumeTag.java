/*
 * Decodes option call and put volumes from two big-endian ints into the tick model and fires its
 * update.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.TickModel;

import jutils.Log;

/** The option volume tag. */
public class OptionVolumeTag extends SimpleTickTag {

	public OptionVolumeTag() {
		super(OPTION_VOLUME_TAG, "Option Volume");
	}

	@Override
	public int parse(int field, byte[] data, TickModel tm, int contractId) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		try {
			int callVolume = in.readInt();
			int putVolume = in.readInt();
			// Both ints are read before either setter runs, so a payload under 8 bytes changes
			// neither volume.
			tm.setCallVolume(callVolume);
			tm.setPutVolume(putVolume);
			tm.fireUpdate();
		} catch (IOException e) {
			Log.error("option volume parse error");
		}
		return NO_RESULT;
	}
}
