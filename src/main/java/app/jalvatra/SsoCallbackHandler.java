/*
 * Passes a single-sign-on outcome to a waiting thread. A result's properties plus its URL, or the
 * error text under ERROR, go into the shared Properties. Only then is the waiting flag cleared and
 * the thread unparked.
 */
package app.jalvatra;

import feature.ssoserver.SsoListener;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

class SsoCallbackHandler implements SsoListener {

    final Properties properties;
    final AtomicBoolean waiting;
    final Thread waiter;

    SsoCallbackHandler( Properties props, AtomicBoolean flag, Thread thread) {
        this.properties = props;
        this.waiting = flag;
        this.waiter = thread;
    }

    public void onError( String error ) {
        this.properties.setProperty( "ERROR", error);
        // The flag is cleared after the properties are written, so a woken thread that sees it
        // false finds the outcome already stored; unpark itself carries no state.
        this.waiting.set( false);
        LockSupport.unpark( this.waiter);
    }

    public void onResult( Properties props, String url) {
        this.properties.putAll( props);
        this.properties.setProperty( "URL", url);
        this.waiting.set( false);
        LockSupport.unpark( this.waiter);
    }
}
