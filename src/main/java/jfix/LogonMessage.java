package jfix;

public class LogonMessage {
}
