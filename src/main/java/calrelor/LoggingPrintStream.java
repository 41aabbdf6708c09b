/*
 * A PrintStream that writes to the given stream, or to GatewayWindow's log stream when that is
 * null. Only calls to write(byte[]) are also appended to the window's log text.
 */
package calrelor;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

class LoggingPrintStream extends PrintStream {
    final GatewayWindow frame;
    LoggingPrintStream(GatewayWindow frame, OutputStream out) {
        super( out == null ? GatewayWindow.getLogStream() : out );
        this.frame = frame;
    }

    @Override
    public void write( byte [] buf ) throws IOException {
        super.write( buf );
        frame.appendLog( new String( buf ), false );
    }
}
