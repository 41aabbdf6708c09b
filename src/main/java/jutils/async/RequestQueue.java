package jutils.async;

public class RequestQueue {
}
