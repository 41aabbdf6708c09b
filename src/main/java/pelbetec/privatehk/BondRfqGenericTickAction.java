/*
 * Hotkey action that scans the session's contracts for stocks whose top quote has zero bid size
 * and zero ask size. It gives one of them, chosen at random, a simulated bid or ask and then fires
 * a market-data update.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.Contract2;
import jclient.App;
import jclient.record.TopQuote;

import jfix.PositionType2;

class BondRfqGenericTickAction extends PrivateHotkeyAction {
      final SimulationMgr m_mgr;

      BondRfqGenericTickAction( final SimulationMgr mgr, final String params) {
          super( params);
          m_mgr = mgr;
      }

      @Override
      public void perform( final App app, final Component selComp) {
          final boolean debug = PrivateHotkeyAction.debugMode;
          int i = 0;
          // n is a random integer from 0 to 99, and i is incremented before the comparison, so
          // only the n-th matching contract is changed; when n is 0 or fewer contracts match,
          // nothing changes.
          final int n = (int) (100 * Math.random());
          for( final Contract2 ec : (List<Contract2>) getSession().contractRegistry().all() ) {
              if( debug || ec.positionType() == PositionType2.STOCK) {
                  TopQuote quote = ec.marketData().topQuote();
                  boolean noAskSize = quote.askSize() == 0;
                  if( debug || noAskSize) {
                	  boolean noBidSize = quote.bidSize() == 0;
                	  if( debug || noBidSize) {
                		  i++;
                		  if( debug || i == n) {
	                          // Double.compare yields 1 when the random value is above 0.5, which
	                          // sets an ask of 101.0 with size 1; otherwise a bid of 99.0 with
	                          // size 5 is set.
	                          int sign = Double.compare( Math.random(), 0.5);
	                          boolean isAsk = !debug && sign > 0;
	                          if( isAsk) {
	                              quote.setAsk( 101.0, 1);
	                          } 
	                          if( debug || !isAsk) {
	                              quote.setBid( 99.0, 5);
	                          }
	                          ec.marketData().fireUpdate();
                		  }
                	  }
                	  if( debug) return;
                  }
              }
          }
      }
  }
