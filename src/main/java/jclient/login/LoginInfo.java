package jclient.login;

public class LoginInfo {
}
