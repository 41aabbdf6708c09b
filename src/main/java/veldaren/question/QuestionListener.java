package veldaren.question;

/**
 * Told the answer to a question.
 */
public interface QuestionListener
{
    void onAnswer(Question question, Question.Answer answer);
}
