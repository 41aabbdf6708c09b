package jclient.login;

public class LoginGateway {
}
