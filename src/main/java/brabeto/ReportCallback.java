/*
 * Collects the server lookup result into a shared Properties object, writing the ERROR or URL keys
 * that FeatureReportTask tests. It then clears the done flag and unparks the waiting thread.
 */
package brabeto;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import feature.ssoserver.ServerInfoListener;

class ReportCallback implements ServerInfoListener
{
  final Properties properties;
  final AtomicBoolean done;
  final Thread waiter;

  ReportCallback( Properties properties, AtomicBoolean done, Thread waiter)
  {
    this.properties = properties;
    this.done = done;
    this.waiter = waiter;
  }

  @Override
  public void onError(String error)
  {
    properties.setProperty( "ERROR", error);
    done.set( false);
    LockSupport.unpark( waiter);
  }

  @Override
  public void onSuccess( Properties msgdetails, String url)
  {
    // The details are copied before URL is set, so any URL entry in the details map is
    // overwritten.
    properties.putAll( msgdetails);
    properties.setProperty( "URL", url);
    done.set( false);
    LockSupport.unpark( waiter);
  }
}
