package jutils.opt;

/**
 * A size-bounded cache whose entries expire by age (see jutils.thread.ExpiringCache).
 */
public class ExpiringCache extends jutils.thread.ExpiringCache {

    public ExpiringCache(int maxSize) {
        super(maxSize);
    }
}
