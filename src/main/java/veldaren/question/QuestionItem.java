package veldaren.question;

import java.awt.Color;

/**
 * One yes/no question as a row shows it: its text, the texts of its two buttons, a background
 * colour and the group it belongs to (rows of different groups are separated).
 */
public interface QuestionItem
{
    String getText();

    String getYesText();

    String getNoText();

    /** Background of the row, or null for the default. */
    Color getBackgroundColor();

    Object getGroup();
}
