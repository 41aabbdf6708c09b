package jclient.login;

public class LoginInitializer {
}
