package jconnection;

/**
 * A byte fifo between the socket reader and the message processor. The socket side appends
 * (and wakes waiting readers); the processor side reads the whole content and consumes complete
 * messages from the front.
 */
public class ReadBuffer {
    private final String name;
    private byte[] data;
    private int length;
    private boolean closed;

    public ReadBuffer(String name, int capacity) {
        this.name = name;
        this.data = new byte[capacity];
    }

    /** A buffer holding the given bytes. */
    public ReadBuffer(String name, byte[] bytes, int count) {
        this.name = name;
        this.data = new byte[Math.max(count, 16)];
        System.arraycopy(bytes, 0, data, 0, count);
        this.length = count;
    }

    public String getName() {
        return name;
    }

    public synchronized byte[] getData() {
        return data;
    }

    public synchronized int getLength() {
        return length;
    }

    public synchronized int getSize() {
        return length;
    }

    /** Free room left before the buffer grows. */
    public synchronized int available() {
        return data.length - length;
    }

    /** Appends bytes, growing the buffer when needed, and wakes a waiting reader. */
    public synchronized void append(byte[] bytes, int count) {
        if (count <= 0) {
            return;
        }
        if (length + count > data.length) {
            byte[] bigger = new byte[Math.max(data.length * 2, length + count)];
            System.arraycopy(data, 0, bigger, 0, length);
            data = bigger;
        }
        System.arraycopy(bytes, 0, data, length, count);
        length += count;
        notifyAll();
    }

    public synchronized void clear() {
        length = 0;
    }

    /** Drops the first count bytes. */
    public synchronized void consume(int count) {
        if (count >= length) {
            length = 0;
            return;
        }
        System.arraycopy(data, count, data, 0, length - count);
        length -= count;
    }

    /** Waits until data arrives; false once the buffer is closed or the thread is interrupted. */
    public synchronized boolean waitForData() {
        if (closed) {
            return false;
        }
        try {
            wait(1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return !closed;
    }

    public synchronized void close() {
        closed = true;
        notifyAll();
    }

    /**
     * The length of the header "8=proto" SOH "9=len" SOH at the front, or 0 while it is not
     * complete.
     */
    public synchronized int getHeaderLength() {
        int soh = 0;
        for (int i = 0; i < length; i++) {
            if (data[i] == 1) {
                soh++;
                if (soh == 2) {
                    return i + 1;
                }
            }
        }
        return 0;
    }
}
