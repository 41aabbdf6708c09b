package jclient.login;

public class LoginConfig {
}
