package jfix;

public class ServerMessage {
}
