/*
 * Closes the setup dialog and then ends the whole program with exit status 0.
 */
package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener implements ActionListener {
	private SetupDialog dialog;

	ExitListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}

	public final void actionPerformed(final ActionEvent actionEvent) {
		dialog.dispose();
		System.exit(0);
	}
}
