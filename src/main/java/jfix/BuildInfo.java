package jfix;

public class BuildInfo {
}
