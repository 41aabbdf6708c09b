package feature.ctt;

import java.util.ArrayList;
import java.util.Iterator;

import veldaren.question.Question;

/**
 * Runnable that removes its request id from the owner's pending requests under that collection's
 * lock, then, in mode 0, answers each collected question as canceled.
 */
class CancelQuestionsTask implements Runnable
{

	public CancelQuestionsTask(CttOrderContext context, long id)
	{
		owner = context;
		questions = new ArrayList();
		requestId = id;
	}

	public void run()
	{
		synchronized(CttOrderContext.getPendingRequests(owner))
		{
			CttOrderContext.getPendingRequests(owner).remove(Long.valueOf(requestId));
		}
		for(Iterator iterator = questions.iterator(); iterator.hasNext();)
		{
			Question question = (Question)iterator.next();
			question.answer(Question.Answer.CANCELED);
			if(CttOrderContext.mode != 0)
				break;
		}

	}

	/**
	 * Questions added after run starts are not canceled.
	 */
	public void addQuestion(CTTQuestion question)
	{
		questions.add(question);
	}

	final CttOrderContext owner;
	private final ArrayList questions;
	private final long requestId;
}
