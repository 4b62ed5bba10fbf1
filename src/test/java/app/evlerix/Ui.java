/*
 * Drives the program's Swing window from the test thread. start runs main and returns the dialog
 * it exposes; find walks the component tree, and button, fill and log build on it. click, fill,
 * await and closeAll hand work to the event thread with invokeAndWait, so each returns after that
 * work has run, and none of them may be called from the event thread.
 */
package app.evlerix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/** Starts the program as its main does and finds the window's parts, for the tests. */
final class Ui {
    private Ui() {
    }

    static SetupDialog start(String workspace) throws Exception {
        RveStudio.main(new String[] { "-w", workspace });
        return RveStudio.getWorkspace();
    }

    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The search is depth first, each parent before its children, in getComponents order; the
        // root itself is never included.
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                // Children of a match are searched too, so nested matches all appear in the list.
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    static AbstractButton button(Container root, String text) {
        for (AbstractButton button : find(root, AbstractButton.class)) {
            // The first exact text match in find order wins.
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static void click(Container root, String text) throws Exception {
        // Returns only after the button's listeners finish, so a click that opens a blocking
        // dialog would hang here; the tests click such buttons with invokeLater.
        SwingUtilities.invokeAndWait(button(root, text)::doClick);
    }

    /** Types address, port, name and password into the Remote Server fields. */
    static void fill(SetupDialog dialog, String... values) throws Exception {
        List<JTextField> fields = find(dialog.getContentPane(), JTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++) {
                // Value i goes to the i-th text field found, so the window's field order decides
                // which field gets which value.
                fields.get(i).setText(values[i]);
            }
        });
    }

    /** Saves a sudo password as the sudo dialog's Ok does, so that no dialog blocks. */
    static void storeSudo(SetupDialog dialog, String password) {
        dialog.setSudoPassword(password);
        dialog.runner.saveSudoConfig();
        // Cleared afterwards so a test can see a command load the password back from the config.
        dialog.setSudoPassword("");
    }

    /** Waits up to ten seconds for a value that is not null. */
    static <T> T await(Supplier<T> value) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Running an empty task first lets every event queued before it finish, so the check
            // sees the UI's latest state.
            SwingUtilities.invokeAndWait(() -> { });
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    static <T extends Window> T showing(Class<T> type) throws Exception {
        return await(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && type.isInstance(window)) {
                    return type.cast(window);
                }
            }
            return null;
        });
    }

    static String log(SetupDialog dialog) {
        return find(dialog.getLog(), JTextPane.class).get(0).getText();
    }

    static void closeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }
}
