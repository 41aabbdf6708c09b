package jfix;

public class TextMessage {
}
