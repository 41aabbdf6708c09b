/*
 * Hotkey action that restarts the session's simulated BTP server; the app and the selected
 * component are ignored.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.App;

class DumpSearchDictionaryAction extends PrivateHotkeyAction {
      final SimulationMgr m_mgr;

      DumpSearchDictionaryAction( final SimulationMgr mgr, final String params) {
          super( params);
          m_mgr = mgr;
      }

      @Override
      public void perform( final App app, final Component selComp) {
          getSession().simulators().btpServer().restart();
      }

  }
