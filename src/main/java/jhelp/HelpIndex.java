package jhelp;

public class HelpIndex {
}
