package jfix;

public class ClientConfig {
}
