package jutils;

public class BaseDialog {
}
