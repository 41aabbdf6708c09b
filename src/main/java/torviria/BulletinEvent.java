package torviria;

import jfix.FixMessage;

import jutils.GlobalFlags;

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
    public BulletinEvent(FixMessage fixMessage)
    {
        // Carries only the message. next and prev are false, while text and blink are null.
        this(fixMessage, Boolean.valueOf(false), Boolean.valueOf(false), null, null);
    }
    public BulletinEvent(FixMessage fixMessage, Boolean next, Boolean prev, Boolean blink)
    {
        this(fixMessage, next, prev, null, blink);
    }
    public BulletinEvent(FixMessage fixMessage, Boolean next, Boolean prev, String text)
    {
        this(fixMessage, next, prev, text, null);
    }
    private BulletinEvent(FixMessage fixMessage, Boolean next, Boolean prev, String text, Boolean blink)
    {
        this.next = next;
        this.prev = prev;
        htmlText = text;
        this.blink = blink;
        bulletin = fixMessage != null ? new BulletinMessage(fixMessage) : null;
    }
    @Override
    public String toString()
    {
        boolean flag = SessionBase.enabled;
        // With no bulletin the string starts empty, followed by the field values.
        StringBuffer buffer = new StringBuffer(bulletin != null ? bulletin.toString() : "");
        buffer.append(" blink=");
        buffer.append(blink);
        buffer.append(" next=");
        buffer.append(next);
        buffer.append(" prev=");
        buffer.append(prev);
        buffer.append(" htmlText=");
        buffer.append(htmlText);
        String s = buffer.toString();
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
