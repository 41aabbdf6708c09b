/*
 * Copies a URL's content into a local file. It writes a temporary file in the target's directory
 * and replaces the target only after exactly the reported content length has been read. Progress
 * goes to an optional ProgressListener. Each Exception is reported through onError and rethrown as
 * an IOException or RuntimeException. cancel closes the open streams, which makes a pending read
 * or write fail, and that failure is then reported as a cancellation.
 */
package download.util;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.URLConnection;

import jutils.FileUtils;

public class UrlDownloader {
	public static final int defaultBufferSize = 65536;

	private static final String tempSuffix = "$$temp";

	private final DownloadConfig config;

	private InputStream input;

	/**
	 * Set to null after a successful close so the finally block does not close it a second time.
	 */
	private FileOutputStream output;

	private boolean cancelled;

	public UrlDownloader( DownloadConfig _config) {
		super();
		config = _config;
	}

	public void cancel() {
		cancelled = true;
		FileUtils.closeQuietly( input);
		FileUtils.closeQuietly( output);
	}

	public long download( File file, URL url, ProgressListener pl) throws IOException {
		File cacheDir = file.getParentFile();

		try {
			if ( !cacheDir.exists()) {
				if ( !cacheDir.mkdirs()) {
					throw new IOException( "Unable to create destination directory: " + cacheDir);
				}
			} else if ( !cacheDir.isDirectory()) {
				throw new IOException( "Specified destination is not a directory: " + cacheDir);
			}

			URLConnection conn = url.openConnection();

			byte[] buf = null;

			if ( config != null) {
				conn.setConnectTimeout( config.getConnectTimeout());
				conn.setReadTimeout( config.getReadTimeout());
				buf = config.getBuffer();
			}

			if ( buf == null) {
				buf = new byte[64 * 1024];
			}

			// An unknown length (-1) or empty content is rejected, since the copy loop needs an
			// exact byte count.
			long len = conn.getContentLength();

			if ( len <= 0) {
				throw new IOException( "No content returned");
			}

			if ( pl != null) {
				pl.onContentLength( len);
			}

			File destination = new File( cacheDir, tempSuffix);

			if ( destination.exists()) {
				if ( !destination.delete()) {
					throw new IOException( "Unable to delete temporary download file");
				}
			}

			input = conn.getInputStream();
			output = new FileOutputStream( destination);

			long available = len;

			try {
				while (available > 0) {
					// Asks for no more than remains: with len 100000 and a 65536-byte buffer the
					// first read asks for up to 65536, and a later one for at most the remaining
					// 34464.
					int read = input.read( buf, 0, (int) Math.min( buf.length, available));
					if ( read < 0) {
						throw new EOFException( "EOF encountered while downloading: " + url + ", remaining=" + available);
					}

					output.write( buf, 0, read);
					available -= read;
					if ( (pl != null) && pl.onProgress( len - available)) {
						throw new InterruptedIOException( "Download aborted");
					}
				}
				
				output.close();
				output = null;

				FileUtils.replaceFile( file, destination);

				if ( pl != null) {
					pl.onError( null);
				}
			} finally {
				FileUtils.closeQuietly( input);
				FileUtils.closeQuietly( output);
				// The temporary file is deleted here whenever it still exists, on success or
				// failure.
				if ( destination.exists()) {
					destination.delete();
				}
			}
			
			return len;
		} catch (Exception x) {
			Exception root = x;
			if ( cancelled) {
				// report the failure as a cancellation when the download was cancelled
				IOException y = new InterruptedIOException( "Download operation was cancelled");
				y.initCause( root);
				root = y;
			}
			if ( pl != null) {
				pl.onError( root);
			}
			// Checked exceptions other than IOException are wrapped in an IOException that keeps
			// the original as its cause.
			if ( root instanceof IOException) {
				throw (IOException) root;
			}
			// send all runtime exceptions up
			if ( root instanceof RuntimeException) {
				throw (RuntimeException) root;
			}
			IOException y = new IOException( root.getMessage());
			y.initCause( root);
			throw y;
		}
	}
}
