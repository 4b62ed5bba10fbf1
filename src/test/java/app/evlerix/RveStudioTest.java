/*
 * Starts the program on a new temporary workspace and checks the window it opens: its title and
 * visibility, the workspace and the log path built from it, the four titled panels and a showing
 * progress bar.
 */
package app.evlerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RveStudioTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void close() throws Exception {
        // Disposes every window, so windows from this test cannot be found by the next one.
        Ui.closeAll();
    }

    @Test
    public void startOpensTheRemoteWindowOnTheGivenWorkspace() throws Exception {
        String workspace = folder.newFolder("ws").getPath();
        SetupDialog dialog = Ui.start(workspace);

        assertEquals("Rvx Remote", dialog.getTitle());
        assertTrue(dialog.isVisible());
        assertEquals(workspace, dialog.getWorkspace());
        assertEquals(workspace + File.separator + ".log", dialog.getLogFilePath());
        List<String> titles = new ArrayList<>();
        // Panels are visited parent first in layout order, so the expected list fixes the order of
        // the titles as well as their text.
        for (JPanel panel : Ui.find(dialog.getContentPane(), JPanel.class)) {
            if (panel.getBorder() instanceof TitledBorder) {
                titles.add(((TitledBorder) panel.getBorder()).getTitle());
            }
        }
        assertEquals(List.of("Setup", "Remote Server", "Sync", "Local Client"), titles);
        assertTrue(Ui.find(dialog.getContentPane(), JProgressBar.class).get(0).isShowing());
    }
}
