/*
 * Reacts to a selection menu by asking the owning BondPicker's bond manager for each selected
 * bond. It first collects the non-blank symbols from the cursor items, then raises the owner's
 * request count by that number while holding the owner's lock, and only then sends one request per
 * symbol with the owner as the receiver.
 */
package quadator;

import java.util.ArrayList;

import jclient.selectmenu.SelectMenuListener;

import jfix.CursorItem;
import jfix.CursorRange;

import jutils.Log;
import jutils.ValueSource;

class SelectedBondsHandler implements SelectMenuListener
{
   final BondPicker owner;

   SelectedBondsHandler(BondPicker bondPicker)
   {
      owner = bondPicker;
   }

   @Override
   public void onSelection(ValueSource selection)
   {
      // The selection must be a CursorRange, or the cast throws ClassCastException.
      CursorItem[] items = ((CursorRange)selection).getItems();
      
      ArrayList symbols = new ArrayList();
      for (int i=0; i<items.length; i++)
      {
        if (Log.isValid(items[i].getSymbol()))
           symbols.add(items[i].getSymbol());
      }      

      synchronized(owner)
      {
         BondPicker.updateRequestCount(owner, symbols.size());
      }

      for (int i=0; i<symbols.size(); i++)
      {
         BondPicker.getContext(owner).getBondManager().requestBond((String)symbols.get(i), owner);
      }
   }

   // Logs the reported error message.
   @Override
   public void onError(Object src, String msg)
   {
      Log.log(msg);
   }   
}
