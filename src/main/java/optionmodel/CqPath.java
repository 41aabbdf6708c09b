package optionmodel;

/**
 * A contract path: the contract's conid, optionally followed by '/' and further parts (the
 * exchange, a leg) that are not read here. A path that does not start with a number is refused.
 */
public class CqPath {
	public final int conid;

	public CqPath(String path) {
		String text = path == null ? "" : path.trim();
		int end = text.indexOf('/');
		conid = Integer.parseInt(end < 0 ? text : text.substring(0, end));
	}
}
