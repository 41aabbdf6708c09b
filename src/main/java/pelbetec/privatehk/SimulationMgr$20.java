package pelbetec.privatehk;

import java.awt.Component;

import jclient.App;

class SimulationMgr$20 extends PrivateHotkeyAction {
      final SimulationMgr m_mgr;

      SimulationMgr$20( final SimulationMgr mgr, final String params) {
          super( params);
          m_mgr = mgr;
      }

      @Override
      public void perform( final App t, final Component selComp) {
          getSession().simulators().btpServer().restart();
      }

  }
