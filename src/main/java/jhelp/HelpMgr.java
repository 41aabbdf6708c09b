package jhelp;

public class HelpMgr {
}
