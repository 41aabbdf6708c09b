package feature.ssoserver;

import java.util.Properties;

/** Receives the answer of one single sign-on request. */
public interface SsoListener {
    void onError(String error);

    void onResult(Properties props, String url);
}
