/*
 * Tests the save, load and command buttons end to end through the real window. Settings go to
 * config files at fixed ConfigPaths locations that outlive the temporary workspace, so values
 * carry the per-run port to tell fresh results from old ones. Commands report into the log pane,
 * where the tests read the reply. storeSudo writes the sudo config first, so clicking a command
 * opens no password prompt.
 */
package app.evlerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.BoundedRangeModel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 2 to 6 and 9: saving, loading and the commands, through the window's buttons. */
public class SetupJobsTest implements ConfigPaths {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String workspace;
    private SetupDialog dialog;
    /** Differs on every run, so settings left by an earlier run cannot pass a test. */
    private final String port = String.valueOf(1024 + System.nanoTime() % 60000);

    @Before
    public void start() throws Exception {
        workspace = folder.newFolder("ws").getPath();
        dialog = Ui.start(workspace);
    }

    @After
    public void close() throws Exception {
        Ui.closeAll();
    }

    @Test
    public void savedSettingsAreLoadedAtTheNextStart() throws Exception {
        // The values land in the first four text fields in address, port, user and password order.
        Ui.fill(dialog, "10.1.2.3", port, "ana", "pw" + port);
        Ui.click(dialog, "Save");

        SetupDialog restarted = Ui.start(workspace);
        assertEquals("10.1.2.3", restarted.getIp());
        assertEquals(port, restarted.getPort());
        assertEquals("ana", restarted.getUser());
        assertEquals("pw" + port, restarted.getPassword());
    }

    @Test
    public void brokenConfigFilesCountAsNoSavedPasswords() throws Exception {
        try {
            // Both files get an opening root tag with no closing one, so neither can be parsed.
            Files.write(new File(SERVER_CONFIG_PATH).toPath(), "<rvx_server_config>".getBytes());
            Files.write(new File(SUDO_CONFIG_PATH).toPath(), "<rvx_sudo_config>".getBytes());
            SetupDialog restarted = Ui.start(workspace);
            assertEquals("", restarted.getIp());
            assertEquals("", restarted.getPassword());

            // With no readable sudo config, Install must ask for the password; invokeLater keeps
            // the test thread free to answer the prompt with Cancel.
            SwingUtilities.invokeLater(Ui.button(restarted, "Install")::doClick);
            Ui.click(Ui.showing(PasswordDialog.class), "Cancel");
        } finally {
            // The config paths are shared with every other test, so the broken files are removed
            // even when an assertion fails.
            new File(SERVER_CONFIG_PATH).delete();
            new File(SUDO_CONFIG_PATH).delete();
        }
    }

    @Test
    public void saveStoresTheFieldsWithTheEncodedPasswordAndAppliesTheWorkspace() throws Exception {
        Ui.fill(dialog, "10.1.2.4", port, "", "Secret" + port);
        Ui.click(dialog, "Save");

        XmlConfigReader saved = new XmlConfigReader(null, SERVER_CONFIG_PATH);
        assertEquals("10.1.2.4", saved.getChildText("ip_address"));
        assertEquals(port, saved.getChildText("ssh_port"));
        assertEquals("", saved.getChildText("username"));
        String file = new String(Files.readAllBytes(new File(SERVER_CONFIG_PATH).toPath()));
        // The password must be stored encoded: it is absent from the raw file text, yet the runner
        // reads it back whole.
        assertFalse(file.contains("Secret" + port));
        assertEquals("Secret" + port, dialog.runner.readServerPassword());
        // Save also applies the workspace, which is expected to create the log path as a
        // directory.
        assertTrue(new File(dialog.getLogFilePath()).isDirectory());
    }

    @Test
    public void setupCommandsUseTheSavedSudoPasswordAndShowTheReply() throws Exception {
        Ui.fill(dialog, "10.1.2.5", port, "bo", "x");
        Ui.click(dialog, "Save");
        Ui.storeSudo(dialog, "sudo" + port);

        for (String command : new String[] { "install", "clean", "distclean" }) {
            // Clearing the in-memory password checks that each command loads it again from the
            // saved sudo config.
            dialog.setSudoPassword("");
            // The button text is the command with its first letter capitalised, so install becomes
            // Install.
            Ui.click(dialog, command.substring(0, 1).toUpperCase() + command.substring(1));
            assertEquals("sudo" + port, dialog.getSudoPassword());
            assertTrue(Ui.log(dialog), Ui.log(dialog).contains(
                    "# Execute " + command + " command" + LINE_SEPARATOR
                    + command + ": target bo@10.1.2.5:" + port + ", sudo by password"));
        }
    }

    @Test
    public void syncSavesTheFieldsFirst() throws Exception {
        Ui.storeSudo(dialog, "None");
        Ui.fill(dialog, "10.1.2.6", port, "cy", "x");
        // Sync is clicked without Save, so the address found in the config file can only have been
        // written by Sync saving first.
        Ui.click(dialog, "Sync");

        assertEquals("10.1.2.6", new XmlConfigReader(null, SERVER_CONFIG_PATH).getChildText("ip_address"));
        assertTrue(Ui.log(dialog), Ui.log(dialog).contains("sync: target cy@10.1.2.6:" + port + ", sudo by none"));
    }

    @Test
    public void studioSyncsWhileAutoSyncIsTickedThenLaunchesTheEngine() throws Exception {
        Ui.storeSudo(dialog, "pw");
        Ui.fill(dialog, "10.1.2.7", port, "di", "x");
        // A folder name with a space checks that the workspace reaches the engine as one path.
        String spaced = folder.newFolder("my ws").getPath();
        SwingUtilities.invokeAndWait(() -> dialog.workspaceCombo.setSelectedItem(spaced));
        Ui.click(dialog, "Studio");

        File engineLog = new File(dialog.getLogFilePath(), "engine.log");
        String launch = "platform.gui on workspace " + spaced + LINE_SEPARATOR;
        assertEquals(launch, new String(Files.readAllBytes(engineLog.toPath())));
        assertTrue(Ui.log(dialog).contains("sync: target di@10.1.2.7:" + port));
        assertFalse(dialog.isVisible());

        // This click unticks auto_sync. After it, the count of sync headers must stay the same
        // across the second Studio click, while the launch line is still written again.
        Ui.click(dialog, "auto_sync");
        int syncs = Ui.log(dialog).split("# Execute sync").length;
        Ui.click(dialog, "Studio");
        assertEquals(syncs, Ui.log(dialog).split("# Execute sync").length);
        assertEquals(launch + launch, new String(Files.readAllBytes(engineLog.toPath())));
    }

    @Test(timeout = 30000)
    public void aReplyLongerThanThePipeBufferIsShownWhole() {
        // The reply is larger than a pipe buffer, so the child can finish only while its output is
        // being read; the timeout makes a stall fail instead of hanging.
        dialog.runner.runSetupLine("python3 -c print('x'*100000)");
        assertTrue(Ui.log(dialog).contains("x".repeat(100000)));
    }

    @Test
    public void logFollowsTheNewestReply() throws Exception {
        Ui.fill(dialog, "10.1.2.8", port, "ed", "x");
        Ui.click(dialog, "Save");
        Ui.storeSudo(dialog, "pw");
        // Forty lines make the log taller than its view, so the vertical bar has a range to scroll
        // through.
        for (int i = 0; i < 40; i++) {
            dialog.getLog().appendText("line " + i + LINE_SEPARATOR);
        }
        Ui.click(dialog, "Clean");

        assertTrue(Ui.log(dialog).endsWith("clean: target ed@10.1.2.8:" + port + ", sudo by password"
                + LINE_SEPARATOR + LINE_SEPARATOR));
        BoundedRangeModel scroll = Ui.find(dialog.getLog(), JScrollPane.class).get(0)
                .getVerticalScrollBar().getModel();
        // Scrolling may happen in a later event, so await polls until the bar is at the bottom:
        // value plus extent equals the maximum, and value is above zero.
        Ui.await(() -> scroll.getValue() > 0
                && scroll.getValue() + scroll.getExtent() == scroll.getMaximum() ? true : null);
    }
}
