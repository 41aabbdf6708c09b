package jutils;

public interface ReplyConsumer {
}
