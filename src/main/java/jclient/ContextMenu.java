/*
 * Builds one popup menu for a table and, on each show, sets its items' enabled and visible states
 * from the current table's selection, focus and editing state before opening it at the mouse
 * point. Without controlFlag, the constructor also adds the charts submenu when chart support is
 * on and attaches the listeners for the delete, cut, copy, modify, exercise and lapse items. The
 * popup keeps the table from the last show, and the exercise and lapse handlers read that table
 * when clicked. Two static accessors give other classes in the package the popup and the shared
 * PageEditCopy.
 */
package jclient;

import java.awt.Point;

import javax.swing.Box;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import pelbetec.AddContractToChart;
import pelbetec.AddSubChartAction;
import pelbetec.NewChartAction;
import pelbetec.PageEditCopy;
import pelbetec.ShowCompanyCalendarAction;
import pelbetec.TransmitAction;

import ji18n.Language;

class ContextMenu
{
   private final TablePopupMenu popup;
   private final JMenuItem     transmitItem;
   private final JMenuItem companyCalendarItem;
   private final JMenuItem     cutItem;
   private final JMenuItem     copyItem;
   private final JMenuItem     deleteItem;
   private final JMenuItem     modifyItem;
   private final JMenuItem     exerciseItem;
   private final JMenuItem     lapseItem;
   private final JMenuItem     newChartItem;
   private final JMenuItem     addSubChartItem;
   private final JMenuItem     addContractItem;
   /**
    * Added to the popup only when controlFlag is off and chart support is enabled at construction,
    * but its enabled state is set on every show.
    */
   private final JMenu         chartsMenu = new trader.common.tag.LocalizedMenu( "Charts");
   private final PageEditCopy pageEditCopy = new PageEditCopy();

   public ContextMenu( TradingClient app)
   {
      popup  = new TablePopupMenu();

      transmitItem = new trader.action.ActionItemBuilder( app.getActionContext(), new TransmitAction(), Language.get( "Transmit")).getMenuItem();
      deleteItem   = new JMenuItem( Language.get( "Delete_Rows/Cancel_Orders"));
      cutItem      = new JMenuItem( Language.get( "Page_Ticker_Edit_Cut_Txt"));
      copyItem     = new JMenuItem( Language.get( "Page_Ticker_Edit_Copy_Txt"));
      modifyItem   = new JMenuItem( Language.get( "Modify") + "...");
      exerciseItem = new JMenuItem( Language.get( "Option_Exercise") + "...");
      lapseItem    = new JMenuItem( Language.get( "Option_Lapse") + "...");
      companyCalendarItem = ShowCompanyCalendarAction.INSTANCE.createMenuItem( app.getActionContext());
      newChartItem = NewChartAction.INSTANCE.createMenuItem( app.getActionContext());
      addSubChartItem = AddSubChartAction.INSTANCE.createMenuItem( app.getActionContext());
      addContractItem = AddContractToChart.INSTANCE.createMenuItem( app.getActionContext());

      popup.add( transmitItem);
      popup.add( pelbetec.CheckRiskAction.INSTANCE.createMenuItem( app.getActionContext()));
      popup.add( Box.createVerticalStrut( 5));
      popup.addSeparator();
      popup.add( companyCalendarItem);
      JSeparator separator = new JSeparator();
      trader.common.ComponentFactory.linkVisibility( companyCalendarItem, separator);
      popup.add( separator);
      popup.add( Box.createVerticalStrut( 5));
      popup.add( deleteItem);
      popup.addSeparator();
      popup.add( cutItem);
      popup.add( copyItem);
      popup.addSeparator();
      popup.add( modifyItem);
      popup.add( exerciseItem);
      popup.add( lapseItem);

      // With controlFlag, neither the charts submenu nor any of these listeners is attached here.
      if( !TradingClient.controlFlag) {
      if( ChartSupport.isEnabled()) {
         chartsMenu.add( newChartItem);
         chartsMenu.add( addSubChartItem);
         chartsMenu.add( addContractItem);
         popup.addSeparator();
         popup.add( chartsMenu);
      } 
      deleteItem.addActionListener( new DeleteRowsListener( this));
      cutItem.addActionListener( new CutListener( this));
      copyItem.addActionListener( new CopyListener( this));
      modifyItem.addActionListener( new ModifyListener( this));
      // Both handlers read popup.getTable() at click time, the table given to the last show;
      // exercise opens the module with false as its last argument and lapse with true.
      exerciseItem.addActionListener( e -> app.getModules().getExerciseModule().open( app, pelbetec.selection.SelectionUtil.selectedContract( popup.getTable()), false));
      lapseItem.addActionListener( e -> app.getModules().getExerciseModule().open( app, pelbetec.selection.SelectionUtil.selectedContract( popup.getTable()), true));
      } 
   }  

   /**
    * With controlFlag, tabler and its page must be non-null, because the selection is read without
    * checks, and the popup is not opened by this method. Without controlFlag, a null table just
    * counts as no selection, and mouseXY must be non-null.
    */
   public void show( CustomTable tabler, boolean isFocused, boolean canModifyOpenRows, Point mouseXY)
   {
      boolean     controlFlag = TradingClient.controlFlag;
      // Stored first so that the exercise and lapse handlers act on this table.
      popup.setTable( tabler);

      boolean     selected;
      if( controlFlag)
      {
         selected = tabler.page().getSelectionModel().hasSelection();
      }
      else
      {
         selected = tabler != null && tabler.page() != null
                    && ( tabler.page().getSelectionModel().hasSelection() || tabler.page().isEditing());
      }
      // Delete and modify act on the selected rows, so they need a selection (without controlFlag
      // a running edit counts as one); so do cut and transmit without controlFlag.
      cutItem.setEnabled( controlFlag ? isFocused : ( isFocused ? selected : false));
      copyItem.setEnabled( isFocused);
      deleteItem.setEnabled( selected);
      modifyItem.setEnabled( selected);
      // an option row can be exercised or lapsed
      boolean option = tabler != null && trader.exercise.ExerciseModule.isExercisable( pelbetec.selection.SelectionUtil.selectedContract( tabler));
      exerciseItem.setVisible( option);
      lapseItem.setVisible( option);
      transmitItem.setEnabled( controlFlag ? canModifyOpenRows : ( canModifyOpenRows ? selected : false));
      // E.g. without controlFlag, chart support on, an unfocused table and canModifyOpenRows false
      // give a disabled charts menu; with controlFlag only chart support counts.
      boolean     chartsEnabled = controlFlag ? ChartSupport.isEnabled() : ( ChartSupport.isEnabled() && ( isFocused || canModifyOpenRows));
      chartsMenu.setEnabled( chartsEnabled);
      if( !controlFlag) {
      // The sub-chart and contract items are refreshed only while the menu is enabled, so a
      // disabled menu keeps their earlier states.
      if( chartsEnabled) {
         addSubChartItem.setEnabled( ChartSupport.INSTANCE.canAddSubChart());
         addContractItem.setEnabled( ChartSupport.INSTANCE.canAddContract());
      }
      popup.show( tabler, mouseXY.x, mouseXY.y);
      }
   }

   public void hide()
   {
      popup.dismiss();
   }

   static TablePopupMenu getPopup( ContextMenu menu)
   {
      return menu.popup;
   }

   static PageEditCopy getPageEditCopy( ContextMenu menu)
   {
      return menu.pageEditCopy;
   }
}
