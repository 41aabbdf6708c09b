package jutils.thread;

public class ExpiringCache {
}
