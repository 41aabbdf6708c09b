package jclient.login;

public class ServerEndpoint {
}
