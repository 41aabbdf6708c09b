/*
 * Converts portfolios to and from ini files of conid and base quantity pairs, and writes them as
 * XML with the current quantity. recordTrade keeps the newest report for each execution id and
 * recomputes the default portfolio's net position for a security from all stored reports.
 * updateQuantities sets each real portfolio position to its base quantity plus its accounting
 * amount.
 */
package brabeto;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import jalrotor.DisplayCurrency;

import jclient.TradingClient;

import jexec.TradeReport;

import belvalio.IniFile;

import jutils.IniSection;
import jutils.KeyValue;
import jutils.ValueUtils;

/** methods to read/write a portfolio */
public class PortfolioIO
{
	/**
	 * Holds the latest TradeReport for each execution id; a report with conid 0 is never stored.
	 */
	private final HashMap positions;

	public PortfolioIO()
	{
		positions = new HashMap();
	}

	/**
	Load portfolio from an ini file.
	*/
	public static Portfolio loadPortfolio( IniFile file)
	{
		Portfolio result = new Portfolio( DisplayCurrency.DEFAULT);

		// Any bad entry, such as a non-integer key or value, ends the loop; the positions added
		// before it are still returned.
		try
		{
			// parse portfolio
			IniSection positions = file.getSection( "Positions");
			Vector<KeyValue> vec = positions.getEntries();
			for( KeyValue entry : vec) // ConId, amount
			{
				// The key is the conid and the value becomes the base quantity; the current
				// quantity starts at 0.
				Position2 position = new Position2( Integer.parseInt( entry.key), 0.0);
				position.setBaseQuantity( Integer.parseInt( entry.value));
				result.addPosition( position);
			}
		}
		catch( Exception ex)
		{
			ValueUtils.warn( "Base portfolio not read." + ex);
		}

		return result;
	}

	/**
	Build an ini file from a portfolio.
	*/
	public static IniFile buildIniFile( Portfolio portfolio)
	{
		IniFile file = new IniFile();

		try
		{
			IniSection positions = file.getSection( "Positions");
			Iterator iter = portfolio.positionIterator();
			while( iter.hasNext())
			{
				Position2 position = (Position2) iter.next();
				positions.put( Integer.toString( position.getConid()), Integer.toString( position.getBaseQuantity()));
			}
		}
		catch( Exception ex)
		{
			ValueUtils.warn( "Error writing Portfolio! " + ex);
		}

		return file;
	}

	public static void savePortfolio( String filePath, PortfolioModel portfolio)
			throws IOException
	{
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		String indent = "  ";
		BufferedWriter out = null;

		try
		{
			out = new BufferedWriter( new FileWriter( filePath));

			out.write( xml);
			out.newLine();
			out.write( "<Portfolio>");
			out.newLine();

			// dump the conids
			Iterator iter = portfolio.allPositionIterator();
			while( iter.hasNext())
			{
				Position2 position = (Position2) iter.next();
				
				// do not save empty positions in case of real portfolio
				if( portfolio.isReal() && position.getQuantity() == 0 )
				{
					continue;
				}
				
				out.write( indent);
				out.write( "<Position conid=\"" + position.getConid() + "\">" + position.getQuantity()
						+ "</Position>");
				out.newLine();
			}

			out.write( "</Portfolio>");
			out.newLine();
		}
		finally
		{
			// Closing in finally releases the file even when a write throws; the IOException still
			// reaches the caller.
			if( out != null)
			{
				out.close();
			}
		}
	}

	/** Update the default portfolio with a trade report */
	public void recordTrade( TradeReport report)
	{
		// filter, take only latest report of every trade
		TradeReport originalReport = (TradeReport) positions.get( report.getExecId());
		// A report with a lower version than the stored one is ignored; a report with an equal or
		// higher version replaces it.
		if( originalReport != null )
		{
			if( report.getVersion() < originalReport.getVersion() )
			{
				return;
			}
			originalReport = report;
		}
		else
		{
			originalReport = report;
		}

		// ignore trades with unknown/missing Security information
		int conid = originalReport.getConid();
		if( conid == 0)
		{
			ValueUtils.warn( "Trade report with missing conid!");
			return;
		}

		positions.put( report.getExecId(), report);

		// loop thru trades, for this security calc new position size
		double newPosition = 0;
		Iterator iter = positions.values().iterator();
		while( iter.hasNext())
		{
			TradeReport trade = (TradeReport) iter.next();
			int c = trade.getConid();
			if( c == conid )
			{
				// A side of 49 adds to the position and any other side subtracts. For example,
				// reports of 100 on side 49 and 30 on another side give 70.
				int acrossFactor = trade.getSide() == 49 ? 1 : -1;
				if( trade.isDecimalSize())
				{
					// Decimal sizes equal to Double.MAX_VALUE are left out of the sum.
					if( trade.getSizeInfo().getValue() != Double.MAX_VALUE)
					{
						newPosition += acrossFactor * trade.getSizeInfo().getValue();
					}
				}
				else
				{
					newPosition += acrossFactor * trade.getSize();
				}
			}
		}

		double change = 0;
		PortfolioModel portfolio = PortfolioRegistry.getInstance().getDefaultPortfolio();
		Position2 position = portfolio.getPosition( conid);
		// With no existing position, a nonzero result adds one with a change of 0, and a zero
		// result changes nothing.
		if( position == null)
		{
			if( newPosition != 0)
			{
				portfolio.addPosition( new Position2( conid, newPosition, change));
			}
			return;
		}

		// A position is removed only when both the traded net and its base quantity are zero;
		// otherwise its quantity is updated in place.
		if( newPosition == 0 && position.getBaseQuantity() == 0 )
		{
			position.setQuantity( newPosition);
			portfolio.removePosition( position);
			return;
		}
		
		position.setQuantity( newPosition);
		portfolio.updatePosition( position);
	}

	public static void updateQuantities()
	{
		TradingClient client = TradingClient.getInstance();

		Set<Integer> accountings = client.getAccountingData().getConids();
		for( Integer conid_ : accountings)
		{
			// The amount is truncated to int, so a base of 100 and an amount of 25.7 give a
			// position of 125.
			int amount = (int) client.getAccountingData().get( conid_.intValue() ).getAmount();

			int conid = conid_; // convert to int from Integer
			double baseQuantity = 0;
			Position2 position = client.getRealPortfolio().getPosition( conid);
			if( position != null)
			{
				baseQuantity = position.getBaseQuantity();
			}
			client.getRealPortfolio().setPosition( conid, baseQuantity + amount);
		}
	}
}
