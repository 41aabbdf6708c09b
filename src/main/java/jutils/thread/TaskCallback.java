package jutils.thread;

public interface TaskCallback {
}
