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
    /** True in the gateway program (its settings file root is "ibg"); the client leaves it false. */
    public static boolean isGateway()
    {
        return gateway;
    }
    private static boolean gateway;
    public static boolean isReady() 
    {
        return isDisconnected() || getApi().isEnabled();
    }
}
