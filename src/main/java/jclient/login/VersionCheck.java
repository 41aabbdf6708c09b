/*
 * One startup library check; check throws to signal failure, and VersionException marks a wrong
 * version.
 */
package jclient.login;

abstract interface VersionCheck
{
  public abstract void check()
    throws Exception;
}
