package jconnection;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates the body of a "8=FIXCOMP" message written by FixCompressor. The offset points just
 * after the header; the length comes from the header's "9=" field.
 */
public class FixDecompressor {
    private final byte[] data;
    private int offset;

    public FixDecompressor(byte[] data) {
        this.data = data;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Reads the body length from the "9=" field that ends just before the offset. */
    private int bodyLength() {
        int end = offset - 1;
        int start = end - 1;
        while (start > 0 && data[start - 1] != '=') {
            start--;
        }
        return Integer.parseInt(new String(data, start, end - start));
    }

    public int decompressTo(ByteArrayOutputStream out) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data, offset, bodyLength());
        byte[] buf = new byte[8192];
        int total = 0;
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buf, 0, n);
            total += n;
        }
        inflater.end();
        return total;
    }
}
