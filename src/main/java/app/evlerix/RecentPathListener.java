package app.evlerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class RecentPathListener implements ActionListener {
	private SetupDialog dialog;
	
	RecentPathListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}
	
	public final void actionPerformed(final ActionEvent actionEvent) {
		int chosenId = dialog.workspaceCombo.getSelectedIndex();
		JComboBox changeWorkSpaces = ((JComboBox) actionEvent.getSource());
		String chosenWorkspace = (String) changeWorkSpaces.getSelectedItem();

		// Moves the chosen entry to the top. After the insert at 0, the old copy sits at chosenId
		// + 1; for example, index 2 moves to 3 and is removed there. A typed path (index -1)
		// stays selected as typed.
		if (chosenId > 0) {
			dialog.workspaceCombo.insertItemAt(chosenWorkspace, 0);
			dialog.workspaceCombo.removeItemAt(chosenId + 1);
			dialog.workspaceCombo.setSelectedIndex(0);
		}
	}
}
