/*
 * Loads a portfolio's positions from its XML file on a timer thread and hands them to
 * PortfolioRegistry. A failed parse posts a LoadErrorNotifier to the Swing event thread.
 */
package brabeto;

import java.util.List;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import jutils.ValueUtils;

class PortfolioLoadTask extends TimerTask
{
	final PortfolioModel portfolio;
	final PortfolioModel2 listener;
	final AnalysisFrame owner;

	PortfolioLoadTask( AnalysisFrame owner, PortfolioModel portfolio, PortfolioModel2 listener)
	{
		this.owner = owner;
		this.portfolio = portfolio;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		try
		{
			PortfolioXmlParser parser = new PortfolioXmlParser( portfolio.getName());
			if( parser.parse())
			{
				PortfolioRegistry regy = PortfolioRegistry.getInstance();
				List<Position2> newPositions = parser.getPositions();
				regy.setPositions( portfolio, newPositions);
			}
			else
			{
				SwingUtilities.invokeLater( new LoadErrorNotifier( this));
			}
		}
		catch( Throwable t)
		{
			ValueUtils.err( t);
		}
		finally
		{
			// The listener is attached in every case, and only after setPositions has run.
			portfolio.addPortfolioListener( listener);
		}
	}
}
