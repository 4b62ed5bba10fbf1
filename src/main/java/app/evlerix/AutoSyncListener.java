/*
 * Mirrors the auto_sync check box into the dialog's autoSync flag: a selected event sets it true,
 * any other state change sets it false.
 */
package app.evlerix;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AutoSyncListener implements ItemListener {
private SetupDialog dialog;
	
	AutoSyncListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}
	
	public final void itemStateChanged(ItemEvent itemEvent) {
		if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
			dialog.autoSync = true;
		} else {
			dialog.autoSync = false;
		}
	}
}
