/*
 * Deferred task that asks the launcher to create a book window from the stored window, context,
 * order, type and group. It then attaches the book info to the window that was created.
 */
package trader.common;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.BookInfo;
import jclient.FixOrder;
import jclient.OrderContext;

import belvalio.WindowGroup;

class WindowOpenTask
    implements Runnable
{

    WindowOpenTask(WindowLauncher windowFactory, BookWindow bookWindow, OrderContext context, FixOrder order, IRestrictedWindow.Type type, WindowGroup windowGroup, 
            BookInfo bookInfo)
    {
        owner = windowFactory;
        window = bookWindow;
        this.context = context;
        pageView = order;
        windowType = type;
        this.windowGroup = windowGroup;
        this.bookInfo = bookInfo;
    }

    public void run()
    {
        BookWindow bw = owner.create(window, context, pageView, windowType, windowGroup);
        // A null result from create means no window was made, so the book info is not attached
        // anywhere.
        if(bw == null)
            return;
        else
            bw.attach(bookInfo);
    }

    final BookWindow window;
    final OrderContext context;
    final FixOrder pageView;
    final IRestrictedWindow.Type windowType;
    final WindowGroup windowGroup;
    final BookInfo bookInfo;
    final WindowLauncher owner;
}
