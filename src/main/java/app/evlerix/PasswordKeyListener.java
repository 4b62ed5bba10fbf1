/*
 * Key listener that SetupDialog attaches to its server password field; a key press only reads the
 * key code.
 */
package app.evlerix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PasswordKeyListener extends KeyAdapter {
	private SetupDialog dialog;

	PasswordKeyListener(SetupDialog setupDialog) {
		dialog = setupDialog;
	}

	public final void keyPressed(final KeyEvent keyEvent) {
		keyEvent.getKeyCode();
	}
}
