package jutils.async;

public class AsyncCallback {
}
