package jutils.thread;

public class Animation {
}
