package calrelor;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The stream the gateway's log print stream writes to when it is given none: the process's standard output. */
public class LogOutputStream extends OutputStream {
	private final OutputStream out = new FileOutputStream(FileDescriptor.out);

	@Override
	public void write(int b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}
}
