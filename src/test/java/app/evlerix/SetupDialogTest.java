/*
 * Drives the sudo password dialog and the workspace chooser through real Swing components. Each
 * test starts the program on a fresh workspace. The helpers open a dialog with invokeLater, wait
 * with Ui until it shows, act on it on the event thread, and then read the result back from the
 * setup dialog.
 */
package app.evlerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 7 and 8: the sudo password dialog and the workspace chooser. */
public class SetupDialogTest implements ConfigPaths {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SetupDialog dialog;

    @Before
    public void start() throws Exception {
        dialog = Ui.start(folder.newFolder("ws").getPath());
    }

    @After
    public void close() throws Exception {
        Ui.closeAll();
    }

    /** Opens the sudo dialog as the setup commands do, types the password and returns the dialog. */
    private PasswordDialog askSudo(String typed) throws Exception {
        // Clearing first means each later assertion sees only what this one dialog stored.
        dialog.setSudoPassword("");
        // invokeLater rather than invokeAndWait keeps the test thread free while the prompt is
        // open, so the test can find the prompt and type into it.
        SwingUtilities.invokeLater(dialog::promptSudo);
        PasswordDialog asked = Ui.showing(PasswordDialog.class);
        SwingUtilities.invokeAndWait(() -> asked.passwordField.setText(typed));
        return asked;
    }

    @Test
    public void sudoDialogStoresOnlyOkOrNoSudoPassword() throws Exception {
        Ui.click(askSudo("typed"), "Ok");
        assertEquals("typed", dialog.getSudoPassword());

        Ui.click(askSudo("typed"), "Cancel");
        assertEquals("", dialog.getSudoPassword());

        PasswordDialog closed = askSudo("typed");
        // Sends the same event as the title bar's close button, which is expected to leave the
        // password empty just as Cancel does.
        SwingUtilities.invokeAndWait(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
        assertEquals("", dialog.getSudoPassword());

        PasswordDialog none = askSudo("typed");
        // Ticking No Sudo Password makes Ok store "None" in place of the typed text, and the saved
        // config then marks sudo as needing no password.
        Ui.click(none, "No Sudo Password");
        Ui.click(none, "Ok");
        assertEquals("None", dialog.getSudoPassword());
        dialog.runner.saveSudoConfig();
        assertEquals("True", new XmlConfigReader(null, SUDO_CONFIG_PATH).getChildText("is_nopasswd_for_sudo"));
    }

    private void browse(File chosen) throws Exception {
        // Clicked with invokeLater so the test thread can go on to look for the chooser while it
        // is open.
        SwingUtilities.invokeLater(Ui.button(dialog, "Browse...")::doClick);
        JFileChooser chooser = Ui.await(() -> {
            for (Window window : Window.getWindows()) {
                List<JFileChooser> choosers = window.isShowing() ? Ui.find(window, JFileChooser.class) : List.of();
                if (!choosers.isEmpty()) {
                    return choosers.get(0);
                }
            }
            return null;
        });
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(chosen);
            chooser.approveSelection();
        });
        // Returns only once the chooser has closed, so the chosen path has reached the dialog
        // before the caller saves.
        Ui.await(() -> chooser.isShowing() ? null : true);
    }

    private String saved() throws Exception {
        Ui.click(dialog, "Save");
        return dialog.getWorkspace();
    }

    @Test
    public void typedPickedAndBrowsedPathsBecomeTheWorkspace() throws Exception {
        JComboBox combo = dialog.workspaceCombo;
        String listed = (String) combo.getItemAt(0);
        File browsed = folder.newFolder("browsed");

        browse(browsed);
        // Browsing a folder is expected to create a HARDWARE directory inside it.
        assertTrue(new File(browsed, "HARDWARE").isDirectory());
        assertEquals(browsed.getPath(), saved());

        // After the browse, the entry that was first is expected at index 1; picking it must
        // select it and move it back to the top.
        SwingUtilities.invokeAndWait(() -> combo.setSelectedIndex(1));
        assertEquals(listed, combo.getItemAt(0));
        assertEquals(listed, saved());

        browse(browsed);
        assertEquals(browsed.getPath(), saved());

        String typed = folder.getRoot() + File.separator + "typed";
        JTextField editor = (JTextField) combo.getEditor().getEditorComponent();
        SwingUtilities.invokeAndWait(() -> {
            editor.setText(typed);
            // Posting an action event stands for pressing Enter, which commits the typed text as
            // the combo's value.
            editor.postActionEvent();
        });
        assertEquals(typed, saved());
    }
}
