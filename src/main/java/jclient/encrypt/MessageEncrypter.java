package jclient.encrypt;

/**
 * The encrypter a connection uses for its messages (ConnectionEvents.getEncrypter). Nothing in
 * the code calls a member of it yet; it only names the type the connection hands out.
 */
public interface MessageEncrypter {
}
