package torviria;

public class GatewaySession extends SessionBase
{
    public static GatewayApi getApi()
    {
        return (GatewayApi)connection;
    }
    /**
     * True while a gateway API is attached (in the gateway program); false in the client.
     */
    public static boolean isActive()
    {
        return isConnected();
    }
    /** True in the gateway program, which attaches its API at start (its settings file root is "ibg"); false in the client. */
    public static boolean isGateway()
    {
        return isConnected();
    }
    public static boolean isReady() 
    {
        return isDisconnected() || getApi().isEnabled();
    }
}
