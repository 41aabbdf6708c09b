package jfix;

import java.util.concurrent.atomic.AtomicInteger;

/** Unique request ids: a prefix and a running number. */
public class RequestIds {
    private static final AtomicInteger next = new AtomicInteger(1);

    public static String next(String prefix) {
        return prefix + "." + next.getAndIncrement();
    }
}
