package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import app.jalvatra.JalvaTraRegistry;

import java.util.HashSet;
import java.util.Set;

import javax.swing.event.ChangeEvent;

import jclient.Pook;

import jutils.ValueUtils;

import portfolio.PookSelectionEvent;
import portfolio.PortfolioEvent;

class PortfolioChangeTask implements Runnable
{
	final ChangeEvent event;
	final boolean force;
	final PortfolioModel2 owner;

	PortfolioChangeTask(PortfolioModel2 owner, ChangeEvent ev, boolean force)
	{
		this.owner = owner;
		this.event = ev;
		this.force = force;
	}

	@Override
	public void run()
	{
		try
		{
			// A change event that is not a PortfolioEvent fails this cast and is only logged by
			// the catch below.
			PortfolioEvent pev = (PortfolioEvent) event;

			// A RESET event rebuilds everything only for a real portfolio, a model needing refresh or a
			// forced run, and only once the risk feed has started; otherwise it falls through to a
			// plain refresh.
			if( pev.getType() == PortfolioEvent.RESET
					&& ( PortfolioModel2.getPortfolio( owner).isReal() || owner.needsFullRefresh() || force)
					&& JalvaTraRegistry.getInstance().isStarted())
			{
				owner.rebuildAll();
				return;
			}

			// A POOK_SELECTED event carries a pook selection; every other type refreshes before position
			// handling.
			if( pev.getType() == PortfolioEvent.POOK_SELECTED)
				PortfolioModel2.selectPook( owner, ((PookSelectionEvent) pev).getSelection());
			else
				PortfolioModel2.refresh( owner);

			if( pev.hasPosition())
			{
				Position2 change = pev.getPosition();
				ContractID conId = new ContractID( change.getConid());

				owner.onPositionEvent( pev);
				// An ADDED event adds the position and queues its conid for a contract data request.
				if( pev.getType() == PortfolioEvent.ADDED)
				{
					PortfolioModel2.getPositionModel( owner).addPosition( change);
					PortfolioModel2.getPendingConids( owner).add( conId);
				}
				else if( pev.getType() == PortfolioEvent.REMOVED)
				{
					// A REMOVED event drops the conid from the queue before updating pook and quantity.
					PortfolioModel2.getPendingConids( owner).remove( conId);

					Pook pook = PortfolioModel2.getPookMap( owner).getPook( conId);
					if( pook != null)
						PortfolioModel2.updatePook( owner, pook);

					PortfolioModel2.getPositionModel( owner).setQuantity( conId, pev.getPosition().getQuantity());
				}
				else if( pev.getType() == PortfolioEvent.UPDATED)
				{
					PortfolioModel2.getPositionModel( owner).updatePosition( conId, pev.getPosition());

					Pook pook = PortfolioModel2.getPookMap( owner).getPook( conId);
					if( pook != null)
						PortfolioModel2.updatePookPosition( owner, pook, change.getQuantity(), pev.getDelta());
				}
			}

			sendPendingConids();
		}
		catch( Exception ex)
		{
			ValueUtils.err( ex);
		}
	}

	/**
	 * Sends the pending conids when no request is outstanding, or when the batch is full.
	 */
	void sendPendingConids()
	{
		if( PortfolioModel2.getPendingRequests( owner) <= 0 && PortfolioModel2.getPendingConids( owner).size() > 0 || PortfolioModel2.getPendingConids( owner).size() == PortfolioModel2.BATCH_SIZE)
		{
			// Since && binds tighter than ||, exactly 200 queued conids send a batch even
			// while requests are outstanding.
			Set<ContractID> reqconids = new HashSet<ContractID>( PortfolioModel2.getPendingConids( owner));
			// A negative outstanding count is clamped to 0 before the new request goes out.
			if( PortfolioModel2.getPendingRequests( owner) < 0)
				PortfolioModel2.setPendingRequests( owner, 0);

			// The copy is taken before clearing, so the request keeps its conids while the
			// queue refills.
			PortfolioModel2.getPendingConids( owner).clear();
			ContractDataRequest request = new ContractDataRequest( this, PortfolioModel2.getRequestContext( owner), reqconids, PortfolioModel2.getPortfolio( owner), reqconids);
			request.send();
		}
	}
}
