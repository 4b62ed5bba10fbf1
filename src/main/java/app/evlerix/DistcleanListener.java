/*
 * Runs the distclean setup command. It resolves the sudo password the same way the other command
 * listeners do: stored value first, then a prompt, and a save only after a prompt. It then logs a
 * distclean header and passes the Unix or Windows command line to the runner.
 */
package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DistcleanListener implements ActionListener {
	private SetupDialog dialog;

	DistcleanListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}

	public final void actionPerformed(final ActionEvent actionEvent) {
		if (dialog.sudoPassword.length() == 0) {
			dialog.sudoPassword = dialog.runner.readSudoPassword();
		}

		String commandOption = " -cmd distclean";
		boolean prompted = dialog.promptSudo();
		if (prompted) {
			dialog.runner.saveSudoConfig();
		}

		String distcleanCommand = null;
		System.out.println("Execute distclean ");
		// The option string starts with a space, so it is appended directly to whichever command
		// prefix matches the platform.
		if (ManagerFrame.isLinux()) {
			distcleanCommand = ConfigCommands.UNIX_COMMAND_PREFIX
					+ commandOption;
		} else {
			distcleanCommand = ConfigCommands.WINDOWS_COMMAND_PREFIX
					+ commandOption;
		}
		final SetupDialog workspace = RveStudio.getWorkspace();
		String distCleanInfo = ConfigCommands.LINE_SEPARATOR
				+ "# Execute distclean command"
				+ ConfigCommands.LINE_SEPARATOR;
		workspace.logPanel.appendText(distCleanInfo);
		dialog.runner.runSetupLine(distcleanCommand);
	}
}
