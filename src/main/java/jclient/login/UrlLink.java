package jclient.login;

public class UrlLink {
}
