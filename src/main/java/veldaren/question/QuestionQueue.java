package veldaren.question;

/**
 * Who asks the questions of a question window.
 */
public final class QuestionQueue
{
    /** The kind of window asking. */
    public enum ClientType { BLOTTER, CTT, ORDER_ENTRY }

    private QuestionQueue()
    {
    }
}
