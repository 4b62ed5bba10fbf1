package app.evlerix;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener
extends WindowAdapter {

    public DialogCloseListener( PasswordDialog dialog ) {
	super();
    this.dialog = dialog;
    }
   
    /**
     * Setting the option pane value fires a property change. PasswordDialogListener then treats -1
     * like Cancel.
     */
    public final void windowClosing( WindowEvent we ) {  
	    dialog.optionPane.setValue(-1);  
    }   

   private PasswordDialog dialog;

}
