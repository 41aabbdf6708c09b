/*
 * Inflates the whole array into the stream in 8 KB steps and returns the count of bytes written.
 */
package jconnection;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Inflates a deflate-compressed byte array. */
public class Inflator {
    private final byte[] bytes;

    public Inflator(byte[] bytes) {
        this.bytes = bytes;
    }

    public int inflateTo(ByteArrayOutputStream out) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        byte[] buf = new byte[8192];
        int total = 0;
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // A step that yields nothing while input or a preset dictionary is needed means
                // truncated input; the loop stops with what it has instead of spinning.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
                total += n;
            }
        } finally {
            // Frees the inflater's native memory even when inflate throws.
            inflater.end();
        }
        return total;
    }
}
