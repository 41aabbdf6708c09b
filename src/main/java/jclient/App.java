package jclient;

public class App {
}
