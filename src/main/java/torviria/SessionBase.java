package torviria;

public class SessionBase
{
    public static boolean enabled;

    // gateway API, null while no gateway is attached
    public static ApiMarker connection = null;
    /**
     * Connected and disconnected are exact opposites, both decided by connection alone.
     */
    public static boolean isConnected()
    {
        return connection != null;
    }
    public static boolean isDisconnected()
    {
        return connection == null;
    }

    protected SessionBase()
    {}
}
