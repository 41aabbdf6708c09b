package jclient.action;

public class ActivatableWindow {
}
