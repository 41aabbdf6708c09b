package jfix;

public class InboundMessage {
}
