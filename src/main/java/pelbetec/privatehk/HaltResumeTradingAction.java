/*
 * Hotkey action that, when the selected component resolves to a contract, queues a HaltToggleTask
 * for it through the session's invokeLater; with no contract it does nothing.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.OrderContext;
import jclient.App;

import pelbetec.selection.Selection;

class HaltResumeTradingAction extends PrivateHotkeyAction {
      final SimulationMgr m_mgr;

      HaltResumeTradingAction( final SimulationMgr mgr, final String params) {
          super( params);
          m_mgr = mgr;
      }

      @Override
      public void perform( final App app, final Component selComp) {
          final OrderContext ec = Selection.contractOf(selComp);
          if( ec != null) {
              getSession().invokeLater( new HaltToggleTask( this, ec));
          }
      }

  }
