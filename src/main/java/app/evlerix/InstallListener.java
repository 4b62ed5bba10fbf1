package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InstallListener implements ActionListener {
	private SetupDialog dialog;

	InstallListener(SetupDialog setupDialog) {
		this.dialog = setupDialog;
	}

	public final void actionPerformed(final ActionEvent actionEvent) {
		// This follows the same sequence as runSync with " -cmd install": use the stored sudo
		// password, prompt only if it is still empty, save after a prompt. Unlike Sync, the fields
		// and workspace are not re-read first.
		if (dialog.sudoPassword.length() == 0) {
			dialog.sudoPassword = dialog.runner.readSudoPassword();
		}

		String slashCommand = " -cmd install";
		boolean isSignal = dialog.promptSudo();
		if (isSignal) {
			dialog.runner.saveSudoConfig();
		}

		ConfigCommands configCommands = dialog.runner;
		String installCommand = null;
		System.out.println("Execute install ");
		if (ManagerFrame.isLinux()) {
			installCommand = ConfigCommands.UNIX_COMMAND_PREFIX
					+ slashCommand;
		} else {
			installCommand = ConfigCommands.WINDOWS_COMMAND_PREFIX
					+ slashCommand;
		}
		final SetupDialog dialogWorkspace = RveStudio.getWorkspace();
		String installInfo = ConfigCommands.LINE_SEPARATOR
				+ "# Execute install command" + ConfigCommands.LINE_SEPARATOR;
		dialogWorkspace.logPanel.appendText(installInfo);
		configCommands.runSetupLine(installCommand);
	}
}
