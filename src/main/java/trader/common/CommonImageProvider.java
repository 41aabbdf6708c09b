/*
 * Image provider that resolves icons under images/ relative to IconSet. It prefers a JPEG and
 * falls back to a GIF of the same name.
 */
package trader.common;

import java.net.URL;

import jutils.GlobalFlags;

public class CommonImageProvider
    extends BaseImageProvider
{

    public CommonImageProvider(boolean slaveThread, boolean singleCall)
    {
        super(slaveThread, singleCall);
    }

    public CommonImageProvider(boolean debug)
    {
        super(debug);
    }

    @Override
    public URL findImage(String name)
    {
        URL value = GlobalFlags.findResource(IconSet.class, (new StringBuilder()).append("images/").append(name).append(".jpg").toString());
        // Example: the name "logo" tries images/logo.jpg, then images/logo.gif. The result is null
        // if neither exists.
        if(value == null)
            value = GlobalFlags.findResource(IconSet.class, (new StringBuilder()).append("images/").append(name).append(".gif").toString());
        return value;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder()).append("common images, waits [").append(getWaitCount()).append("]").toString();
    }
}
