/*
 * Adds a contract picked from a trading table to a portfolio model for analysis. Both selection
 * callbacks pass only their first item to addToAnalysis. If PortfolioModel2 supports the contract,
 * addToAnalysis appends a PositionEntry for it. If not, it logs a warning and reports the contract
 * to the JalvaTraRegistry both as unsupported and as an error, under the portfolio's name.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.PositionEntry;
import brabeto.PortfolioModel;
import brabeto.PortfolioModel2;
import app.jalvatra.JalvaTraRegistry;

import javax.swing.JComponent;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import pelbetec.selection.SelectionModel;

import jtable.row.Row;

import jutils.Log;

import trader.common.data.RowDropHandler;

public class BrabeToAction extends RowDropHandler{
	private final PortfolioModel portfolio;
	public BrabeToAction(TradingClient client,PortfolioModel portfolioModel){
		super(client);
		portfolio=portfolioModel;
	}
	@Override
	protected void onRowsSelected(JComponent source,TableRow[] rows){
		// Rows without a context are ignored; an empty array would fail at rows[0].
		if(rows[0].getContext()!=null) addToAnalysis(rows[0].getContext());
	}
	@Override
	protected void onContextsSelected(JComponent comp,OrderContext[] ecs,SelectionModel sel){
		addToAnalysis(ecs[0]);
	}
	private void addToAnalysis(OrderContext ec){
		if(!PortfolioModel2.isSupported(ec)){
			String message=ec.getDescription()+" not supported in portfolio analysis.";
			Log.warning(message);
			String portfolioName=portfolio.getName();
			JalvaTraRegistry.getInstance().reportUnsupported(ec,portfolioName);
			JalvaTraRegistry.getInstance().reportError(new ContractID(ec.getConid()),message,portfolioName);
		}else{
			PositionEntry entry=new PositionEntry(ec.getConid(),0.0);
			synchronized(Log.getLock()){      // lock order: log first, then portfolio
				synchronized(portfolio){ portfolio.add(entry); }
			}
		}
	}
	@Override
	public SelectionModel getSelectionModel(Row orig){ return SelectionModel.DEFAULT; }
}
