package zentalix;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One answer of the price-scan server, split into its commands. Each command is a header line
 * ending in CRLF ("cmd=PUBLISH^SID=_C^...^;"). With XDR encoding a PUBLISH or CLVOL header gives
 * the length of the binary body that follows it ("numBytes=N"); with ASCII the price set is
 * XML inside the line. The answer ends with END_MARKER.
 */
public class PsResponseMessage {

	/**
	 * The bytes that end every answer.
	 */
	public static final byte[] RESPONSE_END = bytes(DynPsConstants.END_MARKER);

	private static final byte[] LINE_END = bytes(DynPsConstants.NEWLINE);

	private final List commands = new ArrayList();

	public PsResponseMessage(byte[] data, DynPsConstants.PscanEncode encoding) {
		int pos = 0;
		while (pos < data.length) {
			int end = indexOf(data, LINE_END, pos);
			if (end < 0) {
				end = data.length;
			}
			String header = text(data, pos, end - pos).trim();
			pos = Math.min(data.length, end + LINE_END.length);
			if (header.endsWith(DynPsConstants.TERMINATOR)) {
				header = header.substring(0, header.length() - DynPsConstants.TERMINATOR.length());
			}
			if (header.length() == 0) {
				continue;
			}
			if (header.startsWith(DynPsConstants.CMD + DynPsConstants.EQUALS + DynPsConstants.END)
					|| header.startsWith(DynPsConstants.END + DynPsConstants.FIELD_SEPARATOR)) {
				break;
			}
			int numBytes = DynPsConstants.PscanEncode.XDR.equals(encoding) ? bodyLength(header) : -1;
			if (numBytes >= 0) {
				int n = Math.min(numBytes, data.length - pos);
				byte[] body = new byte[n];
				System.arraycopy(data, pos, body, 0, n);
				pos += n;
				commands.add(new PsResponseCommand(header, body));
			} else {
				commands.add(new PsResponseCommand(header));
			}
		}
	}

	public List getCommandList() {
		return Collections.unmodifiableList(commands);
	}

	/**
	 * The "numBytes=" field of a header, or -1 without one.
	 */
	private static int bodyLength(String header) {
		int i = header.indexOf(DynPsConstants.NUM_BYTES_PREFIX);
		if (i < 0) {
			return -1;
		}
		int start = i + DynPsConstants.NUM_BYTES_PREFIX.length();
		int stop = start;
		while (stop < header.length() && Character.isDigit(header.charAt(stop))) {
			stop++;
		}
		try {
			return Integer.parseInt(header.substring(start, stop));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static String text(byte[] data, int offset, int length) {
		try {
			return new String(data, offset, length, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			return new String(data, offset, length);
		}
	}

	private static byte[] bytes(String s) {
		try {
			return s.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			return s.getBytes();
		}
	}
}
