package jclient.login;

public class ServerAddress {
}
