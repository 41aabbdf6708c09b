package jutils.opt;

public class ExpiringCache {
}
