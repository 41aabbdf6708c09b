/*
 * Holds the user name and password fields with their labels. Callers read the credentials, bind
 * both fields to a content pane, attach an action listener to both fields (the user field through
 * a UserFieldListener wrapper) and refresh the label texts from the language bundles.
 */
package jclient;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginPanel extends CredentialFields
{
   private final JLabel     userLabel     = new JLabel();
   private final JLabel     passwordLabel = new JLabel();
   private final JTextField userField     = new JTextField( 15 );
   private final JPasswordField  passwordField = new JPasswordField( 15 );

   public JLabel getUserLabel()
   {
      return userLabel;
   }
   public JLabel getPasswordLabel()
   {
      return passwordLabel;
   }
   public JTextField getUserField()
   {
      return userField;
   }
   public JPasswordField getPasswordField()
   {
      return passwordField;
   }
   public String getUserName()
   {
      String name = userField.getText();

      // With controlFlag the name comes back untrimmed; otherwise surrounding spaces are dropped,
      // e.g. " trader1 " gives "trader1".
      return TradingClient.controlFlag ? name : ( name == null ? null : name.trim() );
   }
   public String getPassword()
   {
      // The password is always trimmed, unlike the user name under controlFlag, and is returned as
      // a new String.
      return new String( passwordField.getPassword() ).trim();
   }
   
   public void addActionListener( ActionListener listener)
   {
      // Alignment is set here, so the labels keep the default alignment until a listener is added.
      userLabel.setHorizontalAlignment( JLabel.RIGHT );
      passwordLabel.setHorizontalAlignment( JLabel.RIGHT );

      userField.addActionListener( new UserFieldListener( this, listener));
      passwordField.addActionListener( listener);
   }

   public void attachTo( JComponent contentPane)
   {
      obtator.trader.common.FieldBinder.bind( contentPane, userField);
      obtator.trader.common.FieldBinder.bind( contentPane, passwordField);
   }

   public void updateLabels()
   {
      userLabel.setText( ji18n.LanguageBundles.getString( "User_Name"));
      passwordLabel.setText( ji18n.LanguageBundles.getString( "Password"));
   }

   static JPasswordField passwordFieldOf( LoginPanel panel)
   {
      return panel.passwordField;
   }
}
