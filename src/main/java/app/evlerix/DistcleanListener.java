package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DistcleanListener implements ActionListener {
	private SetupDialog dialog;

	DistcleanListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}

	public final void actionPerformed(final ActionEvent actionEvent) {
		// This follows the same sequence as runSync with " -cmd distclean": use the stored sudo
		// password, prompt only if it is still empty, save after a prompt. The fields and
		// workspace are not re-read first.
		if (dialog.sudoPassword.length() == 0) {
			dialog.sudoPassword = dialog.runner.readSudoPassword();
		}

		String slashCommand = " -cmd distclean";
		boolean ifPrompt = dialog.promptSudo();
		if (ifPrompt) {
			dialog.runner.saveSudoConfig();
		}

		ConfigCommands configCommands = dialog.runner;
		String cleanCommand = null;
		System.out.println("Execute distclean ");
		if (ManagerFrame.isLinux()) {
			cleanCommand = ConfigCommands.UNIX_COMMAND_PREFIX
					+ slashCommand;
		} else {
			cleanCommand = ConfigCommands.WINDOWS_COMMAND_PREFIX
					+ slashCommand;
		}
		final SetupDialog getDialog = RveStudio.getWorkspace();
		String distCleanInfo = ConfigCommands.LINE_SEPARATOR
				+ "# Execute distclean command"
				+ ConfigCommands.LINE_SEPARATOR;
		getDialog.logPanel.appendText(distCleanInfo);
		configCommands.runSetupLine(cleanCommand);
	}
}
