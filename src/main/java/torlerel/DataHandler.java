/*
 * Stream-readable type whose implementations fill themselves from a DataInputStream.
 */
package torlerel;

import java.io.DataInputStream;

import jclient.StreamReadable;

public interface DataHandler extends StreamReadable {
    void readFrom( DataInputStream input);
}
