package jclient.page;

import java.util.Vector;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * A trading page as the main window drives it: its configuration, its hotkeys and the items
 * (contracts) it shows.
 */
public interface PageHandler {
  TraderConfig getConfig();

  HotkeyHandler getHotkeyGroup();

  HotkeyMgr getHotkeyMgr();

  void setItems(Vector items);
}
