/*
 * Runs the clean setup command when its button is pressed. It loads a stored sudo password if none
 * is known, prompts only if one is still missing, and saves the sudo settings after a prompt. It
 * then logs a header and hands the platform-specific command line to the dialog's runner.
 */
package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CleanListener implements ActionListener {
	private SetupDialog dialog;
	
	CleanListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}
	
	public final void actionPerformed(final ActionEvent actionEvent) {
		if (dialog.sudoPassword.length() == 0) {
			dialog.sudoPassword = dialog.runner.readSudoPassword();
		}

		String commandOption = " -cmd clean";
		// promptSudo returns true only when it had to show the password dialog, so a saved
		// password is not written again.
		boolean prompted = dialog.promptSudo();
		if (prompted) {
			dialog.runner.saveSudoConfig();
		}

		String cleanCommand = null;
		System.out.println("Execute clean ");
		if (ManagerFrame.isLinux()) {
			cleanCommand = ConfigCommands.UNIX_COMMAND_PREFIX
					+ commandOption;
		} else {
			cleanCommand = ConfigCommands.WINDOWS_COMMAND_PREFIX
					+ commandOption;
		}
		// The header goes to the log of the dialog returned by RveStudio.getWorkspace(), before
		// the command runs.
		final SetupDialog workspace = RveStudio.getWorkspace();
		String cleanInfo = ConfigCommands.LINE_SEPARATOR
				+ "# Execute clean command" + ConfigCommands.LINE_SEPARATOR;
		workspace.logPanel.appendText(cleanInfo);
		dialog.runner.runSetupLine(cleanCommand);
	}
}
