package jutils;

public class MessageDialog {
}
