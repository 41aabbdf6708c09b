/*
 * Hotkey action that resolves the selected component's contract and immediately has SimulationMgr
 * push simulated top quotes for it, with none of the delay used by DelayedTopDataQuotesAction.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.App;
import jclient.OrderContext;

import pelbetec.selection.Selection;

class GenericTopDataQuotesAction extends PrivateHotkeyAction {
      final SimulationMgr m_mgr;

      GenericTopDataQuotesAction( final SimulationMgr mgr, final String params) {
          super( params);
          m_mgr = mgr;
      }

      @Override
      public void perform( final App app, final Component selComp) {
          final OrderContext ec = Selection.contractOf(selComp);
          SimulationMgr.pushTopQuotes( ec);
      }

  }
