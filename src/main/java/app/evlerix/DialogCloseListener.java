package app.evlerix;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

final class DialogCloseListener
extends WindowAdapter {

    public DialogCloseListener( PasswordDialog dialog ) {
	super();
    this.dialog = dialog;
    }
   
    /**
     * Setting the option pane value fires a property change. PasswordDialogListener then treats
     * CLOSED_OPTION like Cancel.
     */
    public final void windowClosing( WindowEvent we ) {  
	    dialog.optionPane.setValue(JOptionPane.CLOSED_OPTION);  
    }   

   private PasswordDialog dialog;

}
