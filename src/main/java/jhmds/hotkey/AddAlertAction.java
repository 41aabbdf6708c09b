package jhmds.hotkey;

public class AddAlertAction {
}
