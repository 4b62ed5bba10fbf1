package app.evlerix;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

final class PasswordDialogListener
implements PropertyChangeListener {

public PasswordDialogListener(
                              PasswordDialog dialog,
                              SetupDialog workspace ) {
super();
this.dialog = dialog;
this.workspace = workspace;
}

/**
 * Only value changes of the option pane while the dialog is visible are acted on. "Ok" stores the
 * password, any other value hides without storing, and both dispose the dialog.
 */
public void propertyChange( PropertyChangeEvent e )
{
     final String prop = e.getPropertyName();
     Object value;

      // The field text is copied on every event, before the source and visibility check.
      dialog.password = dialog.passwordField.getText();

      if( dialog.isVisible()
         && (e.getSource() == dialog.optionPane)
         && JOptionPane.VALUE_PROPERTY.equals( prop ) ){
    	     value = dialog.optionPane.getValue();

             if( value.equals( "Ok" ))
             {  dialog.setVisible( false );
                 workspace.setSudoPassword( dialog.password );
               }
             else
                dialog.setVisible( false );

      dialog.dispose(); 
     }
   }

   private SetupDialog workspace;
   private PasswordDialog dialog;

}
