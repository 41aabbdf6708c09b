package torviria;

import jfix.FixMessage;

public class BulletinMessage
{
    private final FixMessage message;
    public char getType()
    {
        return message.getType();
    }
    public String getText()
    {
        return message.getText();
    }
    public int getCode()
    {
        return message.getCode();
    }
    // types '6' and '7' are popup bulletins
    public boolean isPopup()
    {
        // Reduces the type to 0 or 1 and returns the low bit. With enabled false, '7' gives '\001'
        // and true, while '1' gives '\0' and false.
        boolean flag = SessionBase.enabled;
        char c = message.getType();
        char c1;
        if(flag)
        {
            c1 = c;
        } else
        if(c != '6')
        {
            c1 = message.getType();
            if(flag)
                return (c1 & 1) != 0;
            if(c1 != '7')
            {
                c1 = '\0';
            } else
            {
                c1 = '\001';
                return (c1 & 1) != 0;
            }
        } else
        {
            c1 = '\001';
        }
        return (c1 & 1) != 0;
    }
    /**
     * The message is not checked. A null here makes every getter and toString throw
     * NullPointerException.
     */
    BulletinMessage(FixMessage fixMessage)
    {
        message = fixMessage;
    }    
    @Override
    public String toString()
    {
        return message.toString();
    }
}
