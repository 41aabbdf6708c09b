package riskrtp;

/**
 * A growing byte buffer for the bytes read from a server.
 */
public class ByteArrayList {

	private byte[] data;
	private int size = 0;

	public ByteArrayList(int capacity) {
		data = new byte[Math.max(1, capacity)];
	}

	/**
	 * Appends the first length bytes of the array.
	 */
	public void add(byte[] bytes, int length) {
		if (size + length > data.length) {
			byte[] bigger = new byte[Math.max(data.length * 2, size + length)];
			System.arraycopy(data, 0, bigger, 0, size);
			data = bigger;
		}
		System.arraycopy(bytes, 0, data, size, length);
		size += length;
	}

	public int getSize() {
		return size;
	}

	/**
	 * True when the bytes end with the given ones.
	 */
	public boolean endsWith(byte[] suffix) {
		if (suffix.length > size) {
			return false;
		}
		for (int i = 0; i < suffix.length; i++) {
			if (data[size - suffix.length + i] != suffix[i]) {
				return false;
			}
		}
		return true;
	}

	public void trimToSize() {
		if (data.length != size) {
			byte[] exact = new byte[size];
			System.arraycopy(data, 0, exact, 0, size);
			data = exact;
		}
	}

	/**
	 * The backing array; after trimToSize it holds exactly the bytes added.
	 */
	public byte[] getBackArray() {
		return data;
	}
}
