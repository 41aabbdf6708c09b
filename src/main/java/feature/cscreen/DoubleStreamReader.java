package feature.cscreen;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jclient.MarketDataSink;

/**
 * Reads the doubles of a tick payload. A value is written as a big-endian IEEE double
 * (DataOutputStream.writeDouble); Double.MAX_VALUE stands for "no value".
 */
public class DoubleStreamReader {
    private final byte[] data;
    private final List values = new ArrayList();

    public DoubleStreamReader(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public static double readDouble(DataInputStream in) throws IOException {
        return in.readDouble();
    }

    /** Reads every double of the payload, then tells the sink its values changed. */
    public void read(MarketDataSink sink) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        values.clear();
        try {
            while (in.available() >= 8) {
                values.add(Double.valueOf(readDouble(in)));
            }
        } catch (EOFException e) {
            // short payload: the values read so far stay
        } catch (IOException e) {
            jutils.Log.error(e);
        }
        if (sink != null) {
            sink.notifyUpdate();
        }
    }

    public List getValues() {
        return new ArrayList(values);
    }
}
