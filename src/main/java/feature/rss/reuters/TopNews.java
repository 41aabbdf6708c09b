package feature.rss.reuters;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.NewsSource;
import jclient.OrderContext;

import jconnection.Inflator;

/**
 * The top news headlines of contracts, as the news ticks bring them: an 8-byte header, then the
 * compressed text, one headline a line.
 */
public class TopNews {
	private static final int HEADER_SIZE = 8;
	private static volatile boolean enabled = true;
	private static final Map<Integer, List<String>> headlines = new HashMap<Integer, List<String>>();

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	/** Whether the top news feed can be subscribed. */
	public static boolean isAvailable() {
		return isEnabled();
	}

	/** Reads the headlines of a news tick; they replace the contract's earlier ones. */
	public static void parse(byte[] data, OrderContext contract) throws Exception {
		List<String> list = new ArrayList<String>();
		if (data.length > HEADER_SIZE) {
			byte[] bytes = new byte[data.length - HEADER_SIZE];
			System.arraycopy(data, HEADER_SIZE, bytes, 0, bytes.length);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			new Inflator(bytes).inflateTo(out);
			for (String line : new String(out.toByteArray(), "UTF-8").split("\n")) {
				if (line.trim().length() > 0) {
					list.add(line.trim());
				}
			}
		}
		synchronized (headlines) {
			headlines.put(Integer.valueOf(contract.getConId()), list);
		}
		NewsSource source = contract.getSource();
		if (source != null) {
			for (String line : list) {
				source.addItem(line);
			}
		}
	}

	/** The latest headlines of the contract (empty when none came). */
	public static List<String> getHeadlines(OrderContext contract) {
		synchronized (headlines) {
			List<String> list = headlines.get(Integer.valueOf(contract.getConId()));
			return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
		}
	}
}
