package jutils;

public interface EventConsumer {
}
