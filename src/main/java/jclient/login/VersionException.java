package jclient.login;

public class VersionException {
}
