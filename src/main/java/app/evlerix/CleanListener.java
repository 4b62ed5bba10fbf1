package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CleanListener implements ActionListener {
	private SetupDialog dialog;
	
	CleanListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}
	
	public final void actionPerformed(final ActionEvent actionEvent) {
		// This follows the same sequence as runSync with " -cmd clean": use the stored sudo
		// password, prompt only if it is still empty, save after a prompt. The fields and
		// workspace are not re-read first.
		if (dialog.sudoPassword.length() == 0) {
			dialog.sudoPassword = dialog.runner.readSudoPassword();
		}

		String slashCommand = " -cmd clean";
		boolean ifPrompt = dialog.promptSudo();
		if (ifPrompt) {
			dialog.runner.saveSudoConfig();
		}

		ConfigCommands configCommands = dialog.runner;
		String cleanCommand = null;
		System.out.println("Execute clean ");
		if (ManagerFrame.isLinux()) {
			cleanCommand = ConfigCommands.UNIX_COMMAND_PREFIX
					+ slashCommand;
		} else {
			cleanCommand = ConfigCommands.WINDOWS_COMMAND_PREFIX
					+ slashCommand;
		}
		final SetupDialog getDialog = RveStudio.getWorkspace();
		String cleanInfo = ConfigCommands.LINE_SEPARATOR
				+ "# Execute clean command" + ConfigCommands.LINE_SEPARATOR;
		getDialog.logPanel.appendText(cleanInfo);
		configCommands.runSetupLine(cleanCommand);
	}
}
