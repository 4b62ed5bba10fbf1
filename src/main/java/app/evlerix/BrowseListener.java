/*
 * Lets the user pick a workspace directory and records its absolute path in the dialog. A path not
 * yet listed goes to the top of the workspace combo, and a HARDWARE subdirectory is created under
 * it. A path already listed is only selected. The combo is kept to a short recent list.
 */
package app.evlerix;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class BrowseListener implements ActionListener {
	private SetupDialog dialog;
	
	BrowseListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}
	
	public final void actionPerformed(final ActionEvent actionEvent) {
		boolean created = true;
		System.out.println("Action for open workspaceButton.");
		final JFileChooser fileChooser = new JFileChooser(System.getProperty("user.dir"));
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setFont(new Font("monospaced", Font.PLAIN, 10));
		if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			final File file = fileChooser.getSelectedFile();
			System.out.println(file.getName() + ",   "
					+ file.getAbsolutePath());
			// When the path is already listed, it is selected below, as a new path is.
			dialog.workspacePath = file.getAbsolutePath();
			boolean isRepeated = false;
			// The combo starts with null slots from SetupDialog's four-element item array, so null
			// entries are skipped before comparing.
			for (int j = 0; j < dialog.workspaceCombo.getItemCount(); j++) {
				String item;
				if ((item = (String) dialog.workspaceCombo.getItemAt(j)) != null) {
					if (item.equals(dialog.workspacePath)) {
						isRepeated = true;
					}
				}
			}

			if (!isRepeated) {
				dialog.workspaceCombo.insertItemAt(dialog.workspacePath, 0);
				dialog.workspaceCombo.setSelectedIndex(0);

				// Example: four entries before the insert give five after it, so the entry at
				// index 4 (the oldest) is dropped and four remain.
				if (dialog.workspaceCombo.getItemCount() >= 4) {
					dialog.workspaceCombo.removeItemAt(4);
				}
				final File directory = new File(
						fileChooser.getSelectedFile().getAbsolutePath()
								+ "/HARDWARE");
				System.out.println("-----"
						+ fileChooser.getSelectedFile().getAbsolutePath()
						+ "/HARDWARE");
				// File.mkdirs returns true only when it created the directory, so an existing
				// HARDWARE folder also prints the failure message.
				created = directory.mkdirs();
				if (created) {
					System.out.println("Direcoty Created");
				} else {
					System.out.println("Sorry could not create directory");
				}
			} else {
				dialog.workspaceCombo.setSelectedItem(dialog.workspacePath);
			}
		}
	}
}
