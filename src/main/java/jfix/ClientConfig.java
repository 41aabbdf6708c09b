package jfix;

import java.util.Properties;

/** Properties the server hands the client at logon. */
public class ClientConfig {
    private final Properties properties = new Properties();

    public Properties getProperties() {
        return properties;
    }
}
