/*
 * Sends bulletin messages to the server as raw FIX tag=value strings. It keeps six canned messages
 * that sendNext walks through in order. Before sending, stamp fills tag 6143 with a number and
 * advances a sequence counter. Arbitrary messages go through sendMessage, or through send if
 * already built.
 */
package torviria;

import java.util.LinkedList;
import java.util.List;

import jclient.TradingClient;

import jfix.FixConstants;

public class BulletinSender
{
    private final List messages;
    /**
     * Incremented by every stamp call. When enabled is false and flag is false, it keeps numbers
     * from the same second distinct.
     */
    private int sequence;
    /**
     * Index of the canned message sent last. It starts at -1, so the first sendNext sends index 0.
     */
    private int cursor;
    private TradingClient getClient() { return TradingClient.getInstance(); }    
    BulletinSender()
    {
        messages = new LinkedList();
        cursor = -1;
        populate();
    }
    
    private void populate()
    {
        // List order matters because sendNext walks by index. Entries 0 to 3 use type '1', and the
        // last two use popup types '6' and '7'.
        messages.add(buildMessage("Simple test message", "", '1'));
        messages.add(buildMessage("NYSE warning message", "NYSE", '1'));
        messages.add(buildMessage("NYSE Resolution message", "NYSE", '1'));
        // This entry's text is HTML markup rather than plain text.
        messages.add(buildMessage("<font face=\"Arial\">You recently attempted to enter one or more short sale orders in securities which were not available for shorting at that time. We have located shares on your behalf so you may be able to enter short sale orders for these titles within the next minute(s).<center><table cellspacing=1 cellpadding=3 border=0 bgcolor=#000000><tr bgcolor=#ffffff><th><font size=-1>Stock</th><th><font size=-1>Symbol</th><th><font size=-1>Exchange</th><th><font size=-1>CostToBorrow</th></tr><tr bgcolor=#ffffff><td><font size=-1><strong>BOEING CO</strong></td><td><font size=-1>BA</td><td><font size=-1>NYSE</td><td align=\"right\"><font size=-1>0.00%</td></tr><tr bgcolor=#ffffff><td><font size=-1><strong>BED BATH & BEYOND INC</strong></td><td><font size=-1>BBBY</td><td><font size=-1>NASDAQ</td><td align=\"right\"><font size=-1>0.00%</td></tr><tr bgcolor=#ffffff><td><font size=-1><strong>BLACK & DECKER CORP</strong></td><td><font size=-1>BDK</td><td><font size=-1>NYSE</td><td align=\"right\"><font size=-1>0.00%</td></tr><tr bgcolor=#ffffff><td><font size=-1><strong>PEABODY ENERGY CORP</strong></td><td><font size=-1>BTU</td><td><font size=-1>NYSE</td><td align=\"right\"><font size=-1>0.00%</td></tr></table></center>The rates shown are the <i>indicative additional costs</i> to borrow these securities above the normal borrow rates. The effective cost to borrow will be determined at the time the borrow is actually established.Please note that the above stocks are generally deemed hard to borrow and may not be shortable again in the future. Additionally, certain borrowed positions have a higher likelihood of being recalled by the lender.  In the event of a recall you may be required to repurchase positions on short notice or, if the lender initiates the repurchase, ST may pass on the transaction costs to you. <br> <a href=\"http://www.sampletrading.example\"/> Sample Trading </a>", "", '1'));
        messages.add(buildMessage("POPUP Bulletin 6", "", '6'));
        messages.add(buildMessage("POPUP Bulletin 7", "", '7'));
    }
    // tag 6143 is left empty here and filled in by stamp
    private String buildMessage(String text, String exchange, char type)
    {
        StringBuffer buffer = new StringBuffer();
        // Every field, the last included, ends with FixConstants.DELIMITER. The text is inserted
        // unchanged, so a delimiter inside it would split the field.
        buffer.append("61=" + type + FixConstants.DELIMITER);
        buffer.append("148=" + text + FixConstants.DELIMITER);
        buffer.append("207=" + exchange + FixConstants.DELIMITER);
        buffer.append("6143=" + FixConstants.DELIMITER);
        return buffer.toString();
    }
    /**
     * With enabled false, flag false uses epoch seconds plus sequence: at second 1000 with
     * sequence 3 the value is 1003. flag true uses cursor + 1, the 1-based list position of the
     * current canned message: cursor 2 gives 3.
     */
    private String stamp(String message, boolean flag)
    {
        long l;
        if(SessionBase.enabled)
            l = ((long) (flag ? 1 : 0));
        else
        if(!flag)
            l = (System.currentTimeMillis() / 1000L) + (long)sequence;
        else
            l = cursor + 1;
        long number = l;
        sequence++;
        // Only the first "6143=" in the string is filled. Messages from buildMessage have exactly
        // one, placed after the text.
        return message.replaceFirst("6143=", "6143=" + number);
    }
    /**
     * The message should contain "6143=" to be numbered. Without it the message goes out
     * unchanged, but sequence still advances.
     */
    public void send(String message, boolean flag)
    {
        String stamped = stamp(message, flag);
        getClient().sendRaw(stamped);
    }
    public void sendMessage(String text, String exchange, char type, boolean flag)
    {
        String message;
        String stamped;
        message = buildMessage(text, exchange, type);
        stamped = stamp(message, flag);
        getClient().sendRaw(stamped);
    }
   
    /**
     * With enabled false, the walk wraps after the last entry: cursor 5 of 6 goes back to 0. Any
     * other value moves forward by one, so -1 becomes 0.
     */
    public void sendNext(boolean flag)
    {
        int i = cursor;
        int j = messages.size() - 1;
        int k;
        if(!SessionBase.enabled)
        {
            if(i == j)
            {
                k = 0;
            } else
            {
                i = cursor;
                j = 1;
                k = i + j;
            }
        } else
        {
            k = i + j;
        }
        cursor = k;        
        String s = (String)messages.get(cursor);
        send(s, flag);
    }
    
    public void reset()
    {
        // After reset, the next sendNext advances to index 1.
        cursor = 0;
    }    
}
