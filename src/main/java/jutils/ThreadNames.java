package jutils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread names of the client: "JTS-" + name + "-" + a number.
 */
public final class ThreadNames {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private ThreadNames() {
    }

    public static String create(String name) {
        return "JTS-" + name + "-" + COUNT.incrementAndGet();
    }
}
