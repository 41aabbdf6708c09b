/*
 * Empty value type for the options LoginContext stores and loads by key.
 */
package jclient.login;

public class LoginPlaceholder
{
}
