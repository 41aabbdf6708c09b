package jclient.login;

public class LoginSession {
}
