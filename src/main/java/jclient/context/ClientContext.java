package jclient.context;

/**
 * What the session start reads from the login model: the user and whether settings may be kept
 * on the server.
 */
public interface ClientContext extends AppContext
{
  public abstract String getUserName();

  public abstract boolean isConfigUploadAllowed();
}
