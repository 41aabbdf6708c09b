package jconnection;

import java.security.cert.X509Certificate;

/** A service connection's periodic work and its TLS peer. */
public interface ServiceTask {
    void tick();

    void setPeerCertificate(X509Certificate certificate);
}
