package torviria;

public class GatewaySession extends SessionBase
{
    public static GatewayApi getApi()
    {
        return (GatewayApi)connection;
    }
    /**
     * True when no gateway is attached; otherwise the attached gateway decides.
     */
    public static boolean isActive()
    {
        return isConnected();
    }
    public static boolean isReady() 
    {
        return isDisconnected() || getApi().isEnabled();
    }
}
