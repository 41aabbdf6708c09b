/*
 * Holds the bytes to write; null bytes or null text become an empty array, and text is encoded as
 * UTF-8.
 */
package jutils;

/**
 * Bytes to be written to a file.
 */
public class FileContent {
    private final byte[] bytes;

    public FileContent(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public FileContent(String text) {
        this(text == null ? null : text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Returns the held array itself, so changes to it change this content.
     */
    public byte[] getBytes() {
        return bytes;
    }
}
