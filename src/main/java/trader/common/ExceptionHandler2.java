/*
 * Logs any throwable passed to it as an error under a fixed label.
 */
package trader.common;

import jutils.Log;

public class ExceptionHandler2
{

    public ExceptionHandler2()
    {
    }

    public static void handle(Throwable e)
    {
        Log.error("custom exception handler", e);
    }
}
