package jclient;

public class TradingClient {
}
