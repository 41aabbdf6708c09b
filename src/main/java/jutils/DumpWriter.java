package jutils;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Where a diagnostic dump is written.
 */
public class DumpWriter extends PrintWriter {

    public DumpWriter(Writer out) {
        super(out, true);
    }
}
