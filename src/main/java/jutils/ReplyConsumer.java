package jutils;

/**
 * Takes the reply of a request.
 */
public interface ReplyConsumer {
    void accept(Reply reply);
}
