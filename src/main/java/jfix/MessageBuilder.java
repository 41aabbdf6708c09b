package jfix;

public class MessageBuilder {
}
