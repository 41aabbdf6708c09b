package jclient.login;

public class LoginSupport {
}
