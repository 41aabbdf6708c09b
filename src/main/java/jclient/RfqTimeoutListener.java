/*
 * When the timer fires, clears the ticket's quote and cancels its RFQ. The expiry log line and
 * both steps all run while holding the log lock.
 */
package jclient;

/**
 * Supports cancelling of RFQ after a timer.
 */
class RfqTimeoutListener implements jutils.TimerListener
{
	final RfqTicket ticket;

        RfqTimeoutListener(RfqTicket ttRfqTicket)
        {
            ticket = ttRfqTicket;
        }

        public void accept( jutils.Timer timer)
        {
            synchronized( jutils.Log.getLock())
            {
                jutils.Log.info( "*RFQ timer expired");
                ticket.setQuote( (RfqQuote) null);
                ticket.cancelRfq();
            }
        }
}
