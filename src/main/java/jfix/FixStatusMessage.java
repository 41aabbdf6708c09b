package jfix;

public class FixStatusMessage {
}
