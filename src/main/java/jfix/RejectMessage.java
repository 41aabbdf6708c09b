package jfix;

public class RejectMessage {
}
