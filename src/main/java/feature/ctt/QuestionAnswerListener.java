/*
 * Applies a CTT question's answer to its order. The question leaves its order context's pending
 * list, the order's subscription ends, and the order is transmitted or cancelled.
 */
package feature.ctt;

import java.util.ArrayList;

import jfix.OrderCancelRequest;

import veldaren.question.Question;
import veldaren.question.QuestionListener;

class QuestionAnswerListener implements QuestionListener
{
	QuestionAnswerListener(CttOrderContext context)
	{
		owner = context;
	}

	public void onAnswer(Question asked, Question.Answer answer)
	{
		CTTQuestion question = (CTTQuestion)asked;
		ArrayList pending = (ArrayList)CttOrderContext.getPendingQuestions(owner).get(question.getOrder().getOrderContext());
		pending.remove(question);
		if(CttOrderContext.mode != 0)
		{
			if(question.isAnswered())
				CttOrderContext.getSubscriptionManager(owner).unsubscribe(question.getOrder().getOrderContext());
			if(answer == Question.Answer.YES)
				CttOrderContext.session().messages().send(new OrderCancelRequest(question.getOrder()));
			return;
		}
		// In mode 0 an unanswered question is only dropped from the pending list, and nothing is
		// sent.
		if(!question.isAnswered())
			return;
		OrderSubscriptionManager subscriptions = CttOrderContext.getSubscriptionManager(owner);
		// Unsubscribing happens only while the subscription manager is active.
		if(subscriptions.isActive())
			subscriptions.unsubscribe(question.getOrder().getOrderContext());
		// YES transmits the order; NO or CANCELED sends an OrderCancelRequest for it.
		if(answer == Question.Answer.YES)
			CttOrderContext.session().orders().transmit(question.getOrder());
		else if(answer == Question.Answer.CANCELED || answer == Question.Answer.NO)
			CttOrderContext.session().messages().send(new OrderCancelRequest(question.getOrder()));
	}

	final CttOrderContext owner;
}
