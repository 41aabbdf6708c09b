package feature.yieldoptimizer.tables;

import jclient.Contract2;
import jclient.TradingClient;
import jclient.TableRow;
import jclient.BaseRowView;

import jcolumn.DescriptionColumn;
import jcolumn.Layout;

import ji18n.Language;

/**
 * Description column 731: the contract description, a space, then the contract details.
 */
public class MaximizerTable$InvestCashDescriptionColumn extends DescriptionColumn {

		public MaximizerTable$InvestCashDescriptionColumn() {
			super( 731, 1030);
		}

		@Override
        public void init( TradingClient c, Layout layout, int index) {
			// Initialised with its own id rather than the index argument. The header is set
			// afterwards so super.init cannot overwrite it.
			super.init( c, layout, id());
            m_header = Language.get("Description"); 
        }
		
		@Override
		public Object value( TableRow row) {
			Contract2 contract = ((BaseRowView) row).contract();
			StringBuffer descr = new StringBuffer( contract.description());
			descr.append( ' ');
			descr.append( contract.details( true));
			return descr.toString();
		}

	}
