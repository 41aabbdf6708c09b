/*
 * Immutable pair of a position index and the book level at that position, exposed through getters.
 */
package ixnorel;

public class DepthLevel
{
   private final int index;
   private final BookLevel level;

   public int getIndex()
   {
      return index;
   }

   public BookLevel getLevel()
   {
      return level;
   }

   public DepthLevel(final int index, final BookLevel level)
   {
      this.index = index;
      this.level = level;
   }
}
