/*
 * Routes portfolio data to the first subscriber in the context's greek subscriber set. That
 * subscriber reads the data from a DataInputStream over the payload, using its own settings id.
 * The tag is offered for no position type and always reports NO_RESULT.
 */
package torlerel;

import feature.greekportfolio.PortfolioSubscriber;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Set;

import jclient.MarketDataSink;
import jclient.OrderContext;

import jfix.PositionType2;

import jutils.Log;

public class GreekPortfolioTag extends TorleRelTag {
    public GreekPortfolioTag() {
        super( 256, "GreekPortfolio");
    }

    @Override
    public int parse( int tickValue, byte[] extension, MarketDataSink cont, int contractId) {
       boolean strict = TorleRelTag.strictMode;
       Set recipients = cont.getContext().getSubscriptions().getGreekSubscribers();

       // Outside strict mode, data with no subscriber left is logged and dropped. In strict mode
       // nothing is read from the payload.
       if( !strict) {
          if( recipients == null || recipients.size() == 0) {
             Log.info( "ignore greek portfolio data: no subcriber anymore");
             return( NO_RESULT); 
          }
          PortfolioSubscriber recipient = (PortfolioSubscriber) recipients.iterator().next();
          ByteArrayInputStream bais = new ByteArrayInputStream( extension);
          recipient.readPortfolio( new DataInputStream( bais), recipient.getSettings().getId());
       }
       return( NO_RESULT);
    }

    @Override
    public boolean isAvailable(PositionType2 type) {
       return( false);
    }

    @Override
    public boolean accepts( OrderContext ec, OverrideValidityCheck check) {
       boolean strict = TorleRelTag.strictMode;
       // Outside strict mode a null context is accepted, and a context that is not greek-eligible
       // still passes if it is supported and priced in USD. Strict mode uses greek eligibility
       // alone.
       if( !strict && ec == null) return( true);
       boolean greeksEligible = ec.isGreekEligible();
       if( strict) return( greeksEligible);
       if( !greeksEligible) {
          greeksEligible = ec.isSupported() && "USD".equals( ec.getCurrency());
          if( !greeksEligible) return( false);
       }
       return( true);
    }
 }
