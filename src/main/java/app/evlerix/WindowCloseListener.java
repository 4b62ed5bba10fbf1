/*
 * Ends the program with exit status 0 as soon as the window it watches starts closing.
 */
package app.evlerix;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
	public WindowCloseListener() {
	}

	public final void windowClosing(WindowEvent windowEvent) {
		System.exit(0);
	}
}
