/*
 * Creates and links three combo boxes for a three-level choice drawn from a nested combo map. The
 * first combo is filled from the map's top-level keys at construction. The second and third start
 * empty; SecondComboListener refills the second when the first fires an action, and the second
 * combo's actions go to a TripleComboListener. Each list is headed by an "any <level>" entry and,
 * while the field is loading, a "same <level>" entry at index 1. applySelection restores a stored
 * choice by selecting through the levels in order.
 */
package scanner.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;

import veldaren.ComboBoxDecorator;
import veldaren.ModelComboBox;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;
import trader.common.ui.ComboModel;

public class TripleComboBoxes
{
  private final ModelComboBox firstCombo;
  private final ModelComboBox secondCombo;
  private final ModelComboBox thirdCombo;
  /**
   * Header entries built as a lowercased tag label, a space and the lowercased level name; for
   * example, an ANY label of "Any" and a level one of "Sector" give "any sector".
   */
  private final String firstMinKey;
  private final String firstMaxKey;
  private final String secondMinKey;
  private final String secondMaxKey;
  private final String thirdMinKey;
  private final String thirdMaxKey;
  /**
   * Package-visible so SecondComboListener can ask whether the field is loading.
   */
  final TripleComboField field;
  
  public ModelComboBox getFirstCombo() {
    return this.firstCombo;
  } // getFirstCombo

  public ModelComboBox getSecondCombo() {
    return this.secondCombo;
  } // getSecondCombo

  public ModelComboBox getThirdCombo() {
    return this.thirdCombo;
  } // getThirdCombo
  
  public TripleComboBoxes (TripleComboField field, TripleValues tripleValues)
  {
    this.field = field;
    this.firstMinKey = TagLabels.ANY.getText().toLowerCase() + " " +
                       tripleValues.getLevelOne().toLowerCase();
    this.firstMaxKey = TagLabels.SAME.getText().toLowerCase() + " " +
                       tripleValues.getLevelOne().toLowerCase();
    this.secondMinKey = TagLabels.ANY.getText().toLowerCase() + " " +
                        tripleValues.getLevelTwo().toLowerCase();
    this.secondMaxKey = TagLabels.SAME.getText().toLowerCase() + " " +
                        tripleValues.getLevelTwo().toLowerCase();

    this.thirdMinKey = TagLabels.ANY.getText().toLowerCase() + " " +
                       tripleValues.getLevelThree().toLowerCase();
    this.thirdMaxKey = TagLabels.SAME.getText().toLowerCase() + " " +
                       tripleValues.getLevelThree().toLowerCase();    

    // The top-level keys are copied into a new list before the header entries are inserted, so the
    // map itself is not changed.
    ArrayList list = new ArrayList( tripleValues.getComboMap().keySet());
    this.insertKeys( list, this.firstMinKey, this.firstMaxKey);
    ComboModel model = new ComboModel( list);
    this.firstCombo = new ModelComboBox( model);
    this.secondCombo = new ModelComboBox( new ComboModel( new ArrayList()));
    this.thirdCombo = new ModelComboBox( new ComboModel( new ArrayList()));
    ComponentFactory.styleComponents( new JComponent[] { this.firstCombo, this.secondCombo, this.thirdCombo });
    this.firstCombo.addActionListener( new SecondComboListener( this, field, tripleValues));
    this.secondCombo.addActionListener( new TripleComboListener( this, field, tripleValues));
  } // TripleComboBoxes
 
  /**
   * Restores a choice from text such as "Energy|Oil|SAME": each token selects that item in the
   * next combo, and SAME selects index 1, the same-level entry. Levels go top down, since the
   * second combo's entries are filled by the first combo's listener. StringTokenizer skips empty
   * tokens, so "A||C" puts C into the second combo, and tokens past the third are ignored.
   */
  private void applySelection( String value)
  {
    StringTokenizer tokenizer = new StringTokenizer( value, "|");
    if (tokenizer.hasMoreTokens() == true)
    {
      String level = tokenizer.nextToken();
      if (level.equals( "SAME") == false)
      {
        this.getFirstCombo().setSelectedItem( level);
      } // if SAME not selected
      else
      {
        this.getFirstCombo().setSelectedIndex( 1);
      } // else from SAME in first level
    } // if first level set
    if (tokenizer.hasMoreTokens() == true)
    {
      String level = tokenizer.nextToken();
      if (level.equals( "SAME") == false)
      {
        this.getSecondCombo().setSelectedItem( level);
      } // if SAME not selected
      else
      {
        this.getSecondCombo().setSelectedIndex( 1);
      } // else from SAME in second level
    } // if second level set
    if (tokenizer.hasMoreTokens() == true)
    {
      String level = tokenizer.nextToken();
      if (level.equals( "SAME") == false)
      {
        this.getThirdCombo().setSelectedItem( level);
      } // if SAME not selected
      else
      {
        this.getThirdCombo().setSelectedIndex( 1);
      } // else from SAME
    } // if third level set
  }
  
  /**
   * Mutates the given list: the min key always goes to index 0, and the max key goes to index 1
   * only while the field is loading, so [a, b] becomes [min, a, b] or [min, max, a, b].
   */
  private void insertKeys( List list, String minKey, String maxKey)
  {
    list.add( 0, minKey);
    if (this.field.isLoading() == false)
    {
      return;
    } // if no second entry
    list.add( 1, maxKey);
  } // insertKeys

  // Accessors for the listener classes of this package

  static void selectValue( TripleComboBoxes boxes, String value)
  {
    boxes.applySelection( value);
  }

  static ModelComboBox firstComboOf( TripleComboBoxes boxes)
  {
    return boxes.firstCombo;
  }

  static ModelComboBox secondComboOf( TripleComboBoxes boxes)
  {
    return boxes.secondCombo;
  }

  static ModelComboBox thirdComboOf( TripleComboBoxes boxes)
  {
    return boxes.thirdCombo;
  }

  static String secondMinKeyOf( TripleComboBoxes boxes)
  {
    return boxes.secondMinKey;
  }

  static String secondMaxKeyOf( TripleComboBoxes boxes)
  {
    return boxes.secondMaxKey;
  }

  static void insertKeysInto( TripleComboBoxes boxes, List list, String minKey, String maxKey)
  {
    boxes.insertKeys( list, minKey, maxKey);
  }

  static String thirdMinKeyOf( TripleComboBoxes boxes)
  {
    return boxes.thirdMinKey;
  }

  static String thirdMaxKeyOf( TripleComboBoxes boxes)
  {
    return boxes.thirdMaxKey;
  }
} /* TripleComboBoxes */
