/*
 * Writes a multipart/form-data body to a stream: each added field or file is a part opened by the
 * boundary line, and finish, called last, closes the body and the stream. The constructor's
 * boundary must match the one getContentType names in the request header.
 */
package jclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * <h3>Description:</h3>
 * Writes an HTTP multipart/form-data body (text fields and files) for the file upload.
 */
class MultipartWriter {
    private static final String CRLF = "\r\n";

    private final OutputStream out;
    private final String boundary;

    MultipartWriter(OutputStream out, String boundary) {
        this.out = out;
        this.boundary = boundary;
    }

    static String createBoundary() {
        // The millisecond time and nanosecond counter in hex make the boundary unlikely to match
        // bytes inside an uploaded file.
        return "----JtsUpload" + Long.toHexString(System.currentTimeMillis()) + Long.toHexString(System.nanoTime());
    }

    static String getContentType(String boundary) {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** A POST connection to the upload host's address, ready for the body. */
    static URLConnection openConnection(jutils.HostInfo host) throws IOException {
        URLConnection connection = new URL(host.getUrl()).openConnection();
        // Only an HTTP connection takes a request method; a connection for another URL scheme is
        // left as opened.
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod("POST");
        }
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        return connection;
    }

    void addField(String name, String value) throws IOException {
        write("--" + boundary + CRLF);
        write("Content-Disposition: form-data; name=\"" + name + "\"" + CRLF + CRLF);
        write(value + CRLF);
    }

    void addFile(String name, String contentType, File file) throws IOException {
        write("--" + boundary + CRLF);
        write("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + CRLF);
        write("Content-Type: " + contentType + CRLF + CRLF);
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            // File bytes are copied raw rather than through write, so binary content is not
            // re-encoded as text.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        // CRLF ends the part's content before the next boundary line.
        write(CRLF);
    }

    /** Ends the body and closes the stream. */
    void finish() throws IOException {
        // The two trailing dashes mark the last boundary; the writer cannot be used after this.
        write("--" + boundary + "--" + CRLF);
        out.flush();
        out.close();
    }

    private void write(String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }
}
