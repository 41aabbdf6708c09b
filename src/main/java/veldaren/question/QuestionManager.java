package veldaren.question;

/**
 * The questions waiting in a question window.
 */
public class QuestionManager extends QuestionList
{
    public int getCount()
    {
        return size();
    }
}
