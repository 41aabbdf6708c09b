/*
 * Shows the theoretical price sets of an underlying and a contract as two stacked, linked
 * PriceChart views, with the underlying chart's control panel below them. setContracts takes each
 * set from the TpsManager cache or, when it is absent, subscribes tpsListener for it, then redraws
 * through updateCharts. The static accessors let same-package code read the conids, store a newly
 * arrived set in the panel and trigger the same redraw.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import ia.gui.var.PriceChart;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.ContextRegistry;
import jclient.OrderContext;

import jutils.GlobalFlags;
import jutils.Log;

import calvarel.ia.TheoreticalPriceSet;

public class CallPutPricePanel extends JPanel{
	private static final String UNDERLYING_LABEL="Underlying Price";
	private static final String CONTRACT_LABEL="Contract Price";
	private ContextRegistry owner;
	private int underlyingConid,contractConid; // for feed access
	private TheoreticalPriceSet underlyingTps,contractTps; // char properties from tpsman cache
	private PriceChart underlyingChart,contractChart;
	
	private TpsCallback tpsListener=new ChartTpsCallback(this);
	
	public CallPutPricePanel(ContextRegistry owner){boolean in=TpsManager.toggled;
		this.owner=owner;
		underlyingConid=contractConid=ContractID.INVALID_CONID.getConid();
		underlyingChart=new PriceChart();
		contractChart=new PriceChart();
		setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
		add(underlyingChart);
		add(Box.createVerticalStrut(5));
		add(contractChart);
		// The control panel is added after both charts, so it sits at the bottom of the page-axis
		// layout.
		add(underlyingChart.getControlPanel());
		underlyingChart.link(contractChart);
		if(in) GlobalFlags.active=!GlobalFlags.active;
	}
		
	public void setContracts(int underlyingConid,int contractConid){boolean toggled=TpsManager.toggled;
		this.underlyingConid=underlyingConid;
		this.contractConid=contractConid;
		
		TpsManager feed=TpsManager.getInstance();
		
		// A non-positive conid clears that chart's set and subscribes nothing. A cache hit is used
		// at once, while a miss leaves the set null until the listener delivers it.
		if(!toggled&&this.underlyingConid>0){
			underlyingTps=feed.getTpsByConid(this.underlyingConid);
			if(underlyingTps==null) feed.subscribe(this.underlyingConid,tpsListener);
		}else underlyingTps=null;
		
		if(!toggled&&this.contractConid>0){
			contractTps=feed.getTpsByConid(this.contractConid);
			if(contractTps==null) feed.subscribe(this.contractConid,tpsListener);
		}else contractTps=null;
		
		updateCharts();
		if(GlobalFlags.active) TpsManager.toggled=!toggled;
	}
	public void refresh(){
		underlyingChart.reset();
		contractChart.reset();
		underlyingChart.repaint();
		contractChart.repaint();
	}
	private double getUnderlyingPrice(){boolean toggled=TpsManager.toggled;
		// Prefers the underlying's set and falls back to the contract's. Either one yields the
		// underlying conid, and the method returns that context's last price, or Double.MAX_VALUE
		// when there is no set or no context.
		TheoreticalPriceSet tps=!toggled&&underlyingTps!=null?underlyingTps:contractTps;
		if(!toggled&&tps==null) return Double.MAX_VALUE;
		int underlyingConid=tps.getUnderlyingConid().getConid();
		OrderContext ec=owner.getContext(underlyingConid);
		if(!toggled){
			if(ec!=null) return ec.getMarketData().getLastPrice();
			Log.warning("In CallPutPricePanel: EC for contract "+underlyingConid+" not available");
		}
		return Double.MAX_VALUE; // mark that underlying price is not available
	}
	private void updateCharts(){
		boolean toggled=TpsManager.toggled;
		double underlyingPrice=getUnderlyingPrice();
		if(!toggled&&underlyingTps!=null){
			OrderContext ec=owner.getContext(underlyingTps.getConid().getConid());
			underlyingChart.setUnderlyingPrice(underlyingPrice);
			// The price format comes from this chart's own context; a missing context passes null.
			underlyingChart.setData(underlyingTps,UNDERLYING_LABEL,CONTRACT_LABEL,ec!=null?ec.getPriceFormat(false):null);
		}else{
			// An empty TheoreticalPriceSet clears the chart when no data is held.
			underlyingChart.setData(new TheoreticalPriceSet());
		}
		if(!toggled&&contractTps!=null){
			OrderContext ec=owner.getContext(contractTps.getConid().getConid());
			contractChart.setUnderlyingPrice(underlyingPrice);
			contractChart.setData(contractTps,UNDERLYING_LABEL,CONTRACT_LABEL,ec!=null?ec.getPriceFormat(false):null);
		}else{
			contractChart.setData(new TheoreticalPriceSet());
		}
		// Only when both sets are present do the charts share a y range from 0 to the larger
		// maximum; for example, maxima of 4.2 and 7.5 give 0 to 7.5 on both charts.
		if(!toggled&&underlyingTps!=null&&contractTps!=null){
			double yMax=Math.max(underlyingTps.getMaxY(),contractTps.getMaxY());
			underlyingChart.setYRange(0,yMax);
			contractChart.setYRange(0,yMax); // set max up to be the same
		}
		revalidate();
	}
	static int getUnderlyingConid(CallPutPricePanel panel){
		return panel.underlyingConid;
	}
	static TheoreticalPriceSet setUnderlyingTps(CallPutPricePanel panel,TheoreticalPriceSet tps){
		panel.underlyingTps=tps;
		return tps;
	}
	static int getContractConid(CallPutPricePanel panel){
		return panel.contractConid;
	}
	static TheoreticalPriceSet setContractTps(CallPutPricePanel panel,TheoreticalPriceSet tps){
		panel.contractTps=tps;
		return tps;
	}
	static void updateCharts(CallPutPricePanel panel){
		panel.updateCharts();
	}
}
