package veldaren.table;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * A list of route nodes in groups: each group's header, then its items.
 */
public class GroupedList extends JList
{
   private static final long serialVersionUID = 1L;

   private final DefaultListModel model = new DefaultListModel();

   public GroupedList()
   {
      setModel(model);
      setCellRenderer(new GroupedListCellRenderer(this));
   }

   /** Adds a group: its header node and its items. */
   public void addGroup(RouteNode header, List<RouteNode> items)
   {
      model.addElement(new GroupedListItem(header, true));
      for (RouteNode item : items)
         model.addElement(new GroupedListItem(item, false));
   }

   public void clear()
   {
      model.clear();
   }
}
