package jhelp;

public class HelpLink {
}
