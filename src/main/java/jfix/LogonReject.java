package jfix;

public class LogonReject {
}
