/*
 * Handles the No Sudo Password checkbox. Selecting it fills and disables the password field with
 * "None" and stores "None" in the workspace immediately. Clearing it only re-enables the field,
 * leaving "None" in place until the user edits it.
 */
package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class NoPasswordCheckListener
implements ActionListener {

public NoPasswordCheckListener( PasswordDialog dialog,
                                SetupDialog workspace ) {
super();
this.dialog = dialog;
this.workspace = workspace;
}

public void actionPerformed( ActionEvent e ) {
    JCheckBox box = (JCheckBox) e.getSource();

    if(box.isSelected()) {
        dialog.passwordField.setText("None");
        dialog.passwordField.setEnabled( false );
        workspace.setSudoPassword("None");
        return;
        }

    dialog.passwordField.setEnabled( true );
   }

 private SetupDialog workspace;
 private PasswordDialog dialog;

}
