package jclient.context;

/**
 * The application context registered at start (GlobalFlags.getContext); the login model is one.
 */
public interface AppContext
{
}
