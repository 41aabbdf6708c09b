/*
 * Once an SSL handshake completes, gives the first certificate of the peer's chain to the
 * ServiceTask as an X509Certificate; an unverified peer's exception is swallowed and nothing is
 * set.
 */
package jconnection;

import java.security.cert.X509Certificate;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLPeerUnverifiedException;

class HandshakeListener
	implements HandshakeCompletedListener
{
	final ServiceTask task;

	HandshakeListener( ServiceTask task)
	{
		this.task = task;
	}

	public void handshakeCompleted( HandshakeCompletedEvent evt)
	{
		try
		{
			task.setPeerCertificate( ( X509Certificate) evt.getPeerCertificates()[0]);
		}
		catch ( SSLPeerUnverifiedException e)
		{
		}
	}

}
