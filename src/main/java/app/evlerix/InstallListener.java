/*
 * Runs the install setup command. The sudo password is taken from storage or from a prompt, and is
 * saved only after a prompt. An install header is written to the workspace log before the Unix or
 * Windows command line is handed to the runner.
 */
package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InstallListener implements ActionListener {
	private SetupDialog dialog;

	InstallListener(SetupDialog setupDialog) {
		this.dialog = setupDialog;
	}

	public final void actionPerformed(final ActionEvent actionEvent) {
		// An empty string means no sudo password is known yet, which is the dialog's starting
		// value.
		if (dialog.sudoPassword.length() == 0) {
			dialog.sudoPassword = dialog.runner.readSudoPassword();
		}

		String commandOption = " -cmd install";
		boolean prompted = dialog.promptSudo();
		if (prompted) {
			dialog.runner.saveSudoConfig();
		}

		String installCommand = null;
		System.out.println("Execute install ");
		if (ManagerFrame.isLinux()) {
			installCommand = ConfigCommands.UNIX_COMMAND_PREFIX
					+ commandOption;
		} else {
			installCommand = ConfigCommands.WINDOWS_COMMAND_PREFIX
					+ commandOption;
		}
		final SetupDialog workspace = RveStudio.getWorkspace();
		String installInfo = ConfigCommands.LINE_SEPARATOR
				+ "# Execute install command" + ConfigCommands.LINE_SEPARATOR;
		workspace.logPanel.appendText(installInfo);
		dialog.runner.runSetupLine(installCommand);
	}
}
