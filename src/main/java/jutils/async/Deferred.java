package jutils.async;

public class Deferred {
}
