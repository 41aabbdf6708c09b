package jutils.prefetch;

public class Prefetcher {
}
