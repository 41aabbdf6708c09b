package torviria;

/** The gateway API the gateway program installs at start. */
public class ApiProvider {
    public static GatewayApi api;
}
