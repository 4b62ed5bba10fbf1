/*
 * Studio button handler that stores the settings, applies the workspace, syncs first if auto_sync
 * is on, launches the GUI and then hides the setup dialog.
 */
package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StudioListener implements ActionListener {
	private SetupDialog dialog;
	
	StudioListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}
	
	public final void actionPerformed(final ActionEvent actionEvent) {
		dialog.readFields();
		dialog.selectWorkspace();

		if (dialog.autoSync) {
			dialog.runSync();
		}

		dialog.runner.launchGui();
		try {
			// The setup dialog stays visible for three seconds after launchGui; an interrupt ends
			// the wait early and is otherwise ignored.
			Thread.sleep(3000L);
		} catch (InterruptedException ie) {
		}
		dialog.setVisible(false);
	}
}
