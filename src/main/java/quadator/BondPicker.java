package quadator;

import java.util.ArrayList;
import java.util.List;

import jclient.TradingClient;

import jutils.Log;

/**
 * Diagnostic comparison of the bonds of a description: each symbol picked is requested from the
 * bond manager, and once every answer is in, the bonds are compared pairwise and the differences
 * logged.
 */
public class BondPicker
{
   private final String description;
   private final List<BondList> received = new ArrayList<BondList>();
   private int requestCount;

   public BondPicker(String description)
   {
      this.description = description;
   }

   public String getDescription()
   {
      return description;
   }

   static void updateRequestCount(BondPicker picker, int count)
   {
      picker.requestCount += count;
   }

   static TradingClient getContext(BondPicker picker)
   {
      return TradingClient.getInstance();
   }

   /** The handler that requests the bonds of the symbols a user picks. */
   public SelectedBondsHandler getSelectionHandler()
   {
      return new SelectedBondsHandler(this);
   }

   /** Requests the bonds of the description's symbol to compare them. */
   public void compare()
   {
      synchronized (this)
      {
         received.clear();
         requestCount = 1;
      }
      getContext(this).getBondManager().requestBond(description, this);
   }

   /** One answer: when all have arrived, the bonds are compared. */
   public void onBondsReceived(String symbol, BondList bonds)
   {
      List<BondList> all;
      synchronized (this)
      {
         received.add(bonds);
         if (received.size() < requestCount)
            return;
         all = new ArrayList<BondList>(received);
      }
      List<Bond> bondsToCompare = new ArrayList<Bond>();
      for (BondList list : all)
         for (int i = 0; i < list.size(); i++)
            bondsToCompare.add(list.getBond(i));
      int differences = 0;
      for (int i = 0; i < bondsToCompare.size(); i++)
         for (int j = i + 1; j < bondsToCompare.size(); j++)
            if (!Bond.bondsEqual(description, bondsToCompare.get(i), bondsToCompare.get(j)))
               differences++;
      Log.log("Compared " + bondsToCompare.size() + " bonds of " + description + ": " + differences + " differences");
   }
}
