package jutils;

public class SettingsDialog {
}
