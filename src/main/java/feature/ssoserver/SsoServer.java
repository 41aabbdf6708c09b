package feature.ssoserver;

import java.util.Properties;

import jutils.Log;

/**
 * Stand-in for the single sign-on service (a sign-in service, not rebuilt). A request is answered
 * on its own thread: with the action's address and no credentials when "sso.url" is set, with an
 * error otherwise, so callers waiting for the answer go on.
 */
public class SsoServer {

    public void request(final SsoAction action, final SsoListener listener) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                if (System.getProperty("sso.url") == null) {
                    listener.onError("SSO service not available");
                } else {
                    listener.onResult(new Properties(), action.url());
                }
            }
        }, "SSO " + action);
        t.setDaemon(true);
        Log.info("SSO request " + action.action());
        t.start();
    }

    public void request(final SsoAction action, final ServerInfoListener listener) {
        request(action, new SsoListener() {
            public void onError(String error) {
                listener.onError(error);
            }

            public void onResult(Properties props, String url) {
                listener.onSuccess(props, url);
            }
        });
    }
}
