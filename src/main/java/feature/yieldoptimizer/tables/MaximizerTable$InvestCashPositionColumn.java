package feature.yieldoptimizer.tables;

import jclient.TradingClient;
import jclient.TableRow;
import jclient.BaseRowView;

import jcolumn.Layout;
import jcolumn.PositionColumn;

import jalrorio.ComboLeg;

import jfix.PositionType2;

import ji18n.Language;

public class MaximizerTable$InvestCashPositionColumn extends PositionColumn {

        public MaximizerTable$InvestCashPositionColumn() {
            super( 730, 2000);
        }

        @Override
        public void init( TradingClient c, Layout layout, int index) {
            // Header and tooltip are set after super.init so they are not overwritten.
            super.init( c, layout, id());
            m_header = Language.get("Position"); 
            m_alignment = 4;
            m_tooltip = Language.get("Position_Tip"); 
        }

        @Override
        protected double numericValue( TableRow row) {
        	int maxShortPos = 0;
        	int maxLongPos = 0;
        	BaseRowView rowView = ((BaseRowView)row);
        	// Each leg overwrites rather than adds, so with several legs on one side only the last
        	// one counts. Long legs are scaled by their ratio.
        	for ( ComboLeg leg : rowView.contract().legs()) {
        	    if ( leg.side() == PositionType2.LONG) {
                    maxLongPos = feature.yieldoptimizer.Positions.positionOf(leg.symbol()) * leg.getRatio();
                } else {
                    maxShortPos = feature.yieldoptimizer.Positions.positionOf(leg.symbol());
                }
        	}
        	// Example: short leg position 300, long leg position -2 with ratio 100 gives -200, so
        	// min(300, 200) = 200.
        	int value = Math.min( maxShortPos, -maxLongPos);
            // A non-positive result is reported as Double.MAX_VALUE.
            if( value <= 0 ) {
            	return Double.MAX_VALUE;
            }
            return value;
        }

    }
