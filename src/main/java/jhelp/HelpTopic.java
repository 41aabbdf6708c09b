package jhelp;

public class HelpTopic {
}
