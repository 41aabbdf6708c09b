package torviria;

import jfix.FixMessage;

import jutils.GlobalFlags;

/**
 * Snapshot handed to consumers. The public constructors set either blink or htmlText, never both.
 * Passing a literal null as the fourth argument is ambiguous between the two four-argument
 * constructors.
 */
public class BulletinEvent
{
	private final BulletinMessage bulletin;
    private final Boolean blink;
    private final Boolean next;
    private final Boolean prev;
    private final String htmlText;
    public Boolean getBlink()
    {
        return blink;
    }
    public Boolean getNext()
    {
        return next;
    }
    public Boolean getPrev()
    {
        return prev;
    }
    public String getHtmlText()
    {
        return htmlText;
    }
    public BulletinMessage getBulletin()
    {
        return bulletin;
    }
    public BulletinEvent(FixMessage fixmessage)
    {
        this(fixmessage, Boolean.valueOf(false), Boolean.valueOf(false), null, null);
    }
    public BulletinEvent(FixMessage fixmessage, Boolean next, Boolean prev, Boolean blink)
    {
        this(fixmessage, next, prev, null, blink);
    }
    public BulletinEvent(FixMessage fixmessage, Boolean next, Boolean prev, String s)
    {
        this(fixmessage, next, prev, s, null);
    }
    private BulletinEvent(FixMessage fixmessage, Boolean next, Boolean prev, String s, Boolean blink)
    {
        this.next = next;
        this.prev = prev;
        htmlText = s;
        this.blink = blink;
        // A null message gives a null bulletin, and toString then starts from "".
        bulletin = fixmessage != null ? new BulletinMessage(fixmessage) : null;
    }
    @Override
    public String toString()
    {
        boolean flag = SessionBase.enabled;
        StringBuffer stringbuffer = new StringBuffer(bulletin != null ? bulletin.toString() : "");
        stringbuffer.append(" blink=");
        stringbuffer.append(blink);
        stringbuffer.append(" next=");
        stringbuffer.append(next);
        stringbuffer.append(" prev=");
        stringbuffer.append(prev);
        stringbuffer.append(" htmlText=");
        stringbuffer.append(htmlText);
        String s = stringbuffer.toString();
        // With enabled set, each toString call flips GlobalFlags.active.
        if(flag)
        {
            boolean active = GlobalFlags.active;
            if(!active)
                active = true;
            else
                active = false;
            GlobalFlags.active = active;
        }
        return s;
    }

	
}
