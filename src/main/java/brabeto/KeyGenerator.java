package brabeto;

import ia.var.KeyHelper;

/**
 * Turns a long text into a key of bounded length: short texts stay as they are, longer ones are
 * cut and end with the hash of the whole text.
 */
public class KeyGenerator {

	public String generate(String text, KeyHelper helper, int maxLength) {
		String key = helper.normalize(text);
		if (key.length() <= maxLength) {
			return key;
		}
		String hash = Integer.toHexString(key.hashCode());
		return key.substring(0, Math.max(0, maxLength - hash.length() - 1)) + "#" + hash;
	}
}
