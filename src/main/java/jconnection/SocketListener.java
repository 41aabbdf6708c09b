/*
 * Worker thread that reads a Connection's input stream and appends the bytes to the connection's
 * ReadBuffer, copying each chunk to an optional output stream first. It reads no more than the
 * read buffer reports free and polls while the buffer is full, so a slow consumer throttles the
 * socket. End of stream calls onPeerClosed. Read errors become a ConnectionError passed to
 * reportError, and interrupts just end the loop.
 */
package jconnection;

import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import jutils.Logger;
import jutils.WorkerThread;

public class SocketListener extends WorkerThread {
    /**
     * Sleep between checks while the read buffer has no room.
     */
    private static final int POLL_INTERVAL_MS = 500;
    /**
     * Upper bound on the local read array, whatever size the connection reports.
     */
    private static final int MAX_BUFFER_SIZE = 65536;
    private InputStream input;
    private Connection connection;
    private ReadBuffer readBuffer;
    /**
     * Optional copy target set through setOutput; null means no copy, and it is dropped after its
     * first write failure.
     */
    private OutputStream output;

    public SocketListener(String name, Connection connection) {
        super(name + "Listener");
        this.connection = connection;
        // The buffer and stream are captured once here, so the connection must provide them before
        // this thread is built.
        this.readBuffer = connection.getReadBuffer();
        this.input = connection.getInputStream();
    }

    public void run() {
        try {
            Logger.info("Starting");
            // Example: a reported size of 131072 is capped to 65536, and a size of 0 means the
            // connection is closed, so the thread ends without reading.
            int bufferSize = this.connection.getBufferSize();
            Logger.info("Initial listener buffer size is " + bufferSize);
            if (!ConnectionHub.shortCircuit) {
                if (bufferSize > MAX_BUFFER_SIZE) {
                    Logger.info("Capping listener buffer size at 65536");
                    bufferSize = MAX_BUFFER_SIZE;
                }

                if (bufferSize == 0) {
                    Logger.warn("Connection is already closed");
                    Logger.warn("Terminating");
                    return;
                }
            }

            byte[] buffer = new byte[bufferSize];

            while (!isInterrupted()) {
                if (ConnectionHub.shortCircuit) {
                    return;
                }
                int count = 0;

                try {
                    // wait until the read buffer has room, then read at most that much
                    while (true) {
                        if (this.readBuffer.available() > 0) {
                            // Example: a 65536-byte array with 1000 bytes free asks read for at
                            // most 1000 bytes.
                            int readRequest = Math.min(buffer.length, this.readBuffer.available());
                            count = this.input.read(buffer, 0, readRequest);
                            break;
                        }
                        Thread.sleep(POLL_INTERVAL_MS);
                    }

                    // read returns -1 only at end of stream, which means the peer closed its side.
                    if (count < 0) {
                        Logger.info("Socket for connection " + this.connection.getName() + " was closed by peer");
                        this.connection.onPeerClosed();
                        break;
                    }
                } catch (InterruptedIOException e) {
                    Logger.info("Interrupted");
                    break;
                } catch (InterruptedException e) {
                    Logger.info("Interrupted");
                    break;
                } catch (SocketException e) {
                    // A socket closed by another thread is logged at info rather than as a
                    // warning, but it is still reported as a receive error.
                    this.handleSocketException(e);
                    this.connection.reportError(new ConnectionError(this.connection.getId(), 1, "recv: " + e, e));
                    break;
                } catch (SSLException e) {
                    Logger.debug("SSL Error reading from socket " + this.connection.getName(), e);
                    this.connection.reportError(new ConnectionError(this.connection.getId(), 1, "recv: " + e, e));
                    break;
                } catch (Exception e) {
                    Logger.error("Error reading from socket " + this.connection.getName(), e);
                    this.connection.reportError(new ConnectionError(this.connection.getId(), 1, "recv: " + e, e));
                    break;
                }

                if (this.output != null) {
                    try {
                        this.output.write(buffer, 0, count);
                        this.output.flush();
                    } catch (Exception e) {
                        Logger.warn("Error writing to pipe - " + e);
                        // A write failure disables copying for the rest of the run instead of
                        // ending the read loop.
                        this.output = null;
                    }
                }

                if (this.readBuffer != null) {
                    this.connection.onDataReceived();
                    this.readBuffer.append(buffer, count);
                }
            }
        } catch (Exception e) {
            // An InterruptedException, either as the exception itself or as its direct cause, is
            // logged at debug; anything else is logged as an error.
            boolean isInterrupt = e instanceof InterruptedException || e.getCause() != null && e.getCause() instanceof InterruptedException;
            if (!ConnectionHub.shortCircuit) {
                if (isInterrupt) {
                    Logger.debug("Error", e);
                } else {
                    Logger.error("Error", e);
                    Logger.info("Terminating");
                    return;
                }
            } else {
                Logger.error("Error", e);
            }
        }
        Logger.info("Terminating");
    }


    public void setOutput(OutputStream output) {
        this.output = output;
    }

    protected void handleSocketException(SocketException e) {
        String errorMessage = e.getLocalizedMessage();
        if (!ConnectionHub.shortCircuit) {
            // Example: the message "Socket closed" in any case is logged at info as a local close;
            // any other message is logged as a warning with the connection name.
            if (errorMessage != null && errorMessage.equalsIgnoreCase("socket closed")) {
                Logger.info("Socket for connection " + this.connection.getName() + " was closed by another thread");
                return;
            }
            errorMessage = "Error reading from socket " + this.connection.getName() + " - " + e;
        }

        Logger.warn(errorMessage);
    }
}
