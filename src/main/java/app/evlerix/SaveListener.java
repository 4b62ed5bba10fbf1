/*
 * Save button handler that copies the form into the dialog and stores the server settings, then
 * applies the chosen workspace.
 */
package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveListener implements ActionListener {
private SetupDialog dialog;
	
	SaveListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}
	
	public final void actionPerformed(final ActionEvent actionEvent) {
		// readFields runs first, so the settings are stored before selectWorkspace recomputes the
		// paths and sets up the commands.
		dialog.readFields();
		dialog.selectWorkspace();
	}
}
