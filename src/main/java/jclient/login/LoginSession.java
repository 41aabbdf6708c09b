package jclient.login;

/**
 * The login model as the session sees it (the same as LoginContext).
 */
public interface LoginSession extends LoginContext
{
}
