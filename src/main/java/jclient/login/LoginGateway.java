package jclient.login;

/**
 * The login model as the gateway connection sees it (the same as LoginContext).
 */
public interface LoginGateway extends LoginContext
{
}
