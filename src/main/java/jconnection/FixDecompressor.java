package jconnection;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.DataFormatException;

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
        return new Inflator(Arrays.copyOfRange(data, offset, offset + bodyLength())).inflateTo(out);
    }
}
