package jauthentication;

/** Authentication through an outside token service instead of the password challenge. */
public interface ExternalAuthHandler {
    boolean isExternalAuth();

    boolean isAuthenticating();

    boolean isTokenReady();

    void onChallenge(String challenge, int version);

    void verifyAuthRequest(String request);

    void verifyAuthResponse(byte[] data);

    void setLastLogin(String lastLogin);
}
