package jutils;

/**
 * Finds byte sequences in byte arrays.
 */
public final class ByteSearch {

    private ByteSearch() {
    }

    /** First index at or after from where pattern starts in data; -1 if none. */
    public static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static int find(byte[] data, byte[] pattern) {
        return indexOf(data, pattern, 0);
    }

    /** Last index before end (exclusive end of the match) where pattern starts; -1 if none. */
    public static int lastIndexOf(byte[] data, byte[] pattern, int end) {
        outer:
        for (int i = Math.min(end, data.length) - pattern.length; i >= 0; i--) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
