package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RecentPathListener implements ActionListener {
	private SetupDialog dialog;
	
	RecentPathListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}
	
	public final void actionPerformed(final ActionEvent actionEvent) {
		int chosenIndex = dialog.workspaceCombo.getSelectedIndex();
		String chosenWorkspace = (String) dialog.workspaceCombo.getSelectedItem();

		// Moves the chosen entry to the top. After the insert at 0, the old copy sits at chosenIndex
		// + 1; for example, index 2 moves to 3 and is removed there. A typed path (index -1)
		// stays selected as typed.
		if (chosenIndex > 0) {
			dialog.workspaceCombo.insertItemAt(chosenWorkspace, 0);
			dialog.workspaceCombo.removeItemAt(chosenIndex + 1);
			dialog.workspaceCombo.setSelectedIndex(0);
		}
	}
}
