package jconnection;

public class SessionMessageHandler {
}
