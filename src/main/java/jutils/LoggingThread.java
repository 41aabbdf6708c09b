package jutils;

public class LoggingThread {
}
