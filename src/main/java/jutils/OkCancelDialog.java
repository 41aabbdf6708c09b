package jutils;

public class OkCancelDialog {
}
