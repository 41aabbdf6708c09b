package feature.ssoserver;

import java.util.Properties;

/** Receives the answer of one server information (report address) request. */
public interface ServerInfoListener {
    void onError(String error);

    void onSuccess(Properties msgdetails, String url);
}
