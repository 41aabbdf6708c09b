/*
 * Deferred task that asks the message checker for confirmation before reusing an existing book
 * window. run builds the message arguments from the fixed code 1000, the field tag's label and the
 * instrument group name. Only when the check passes does the window type reuse the given window
 * with the stored context, order and book info.
 */
package trader.common;

import feature.messages.MessageConfig;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.BookInfo;
import jclient.FixOrder;
import jclient.OrderContext;

import trader.common.tag.FieldTag;

class ReuseWindowTask
    implements Runnable
{

    ReuseWindowTask(WindowLauncher windowFactory, FieldTag fieldTag, String instrumentGroupName, IRestrictedWindow.Type type, BookWindow bookWindow, 
            OrderContext context, FixOrder order, BookInfo bookInfo)
    {
        owner = windowFactory;
        tag = fieldTag;
        name = instrumentGroupName;
        windowType = type;
        this.bookWindow = bookWindow;
        this.context = context;
        pageView = order;
        this.bookInfo = bookInfo;
    }

    public void run()
    {
        String fieldName = tag.getLabel();
        // A failed check leaves the window untouched and reuses nothing.
        if(MessageConfig.messageChecker.check(new String[] {
    Integer.toString(1000), fieldName, name
}))
            windowType.handleReuseWindow(bookWindow, context, pageView, bookInfo);
    }

    final FieldTag tag;
    final String name;
    final IRestrictedWindow.Type windowType;
    final BookWindow bookWindow;
    final OrderContext context;
    final FixOrder pageView;
    final BookInfo bookInfo;
    final WindowLauncher owner;
}
