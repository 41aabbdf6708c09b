package jconnection;

public class ConnectionHub {
}
