/*
 * Sync button handler: it stores the form, applies the chosen workspace, then runs the sync
 * command, in that order.
 */
package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncListener implements ActionListener {
	private SetupDialog dialog;

	SyncListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}

	public final void actionPerformed(final ActionEvent actionEvent) {
		dialog.readFields();
		dialog.selectWorkspace();
		dialog.runSync();
	}
}
