/*
 * Builds the remote setup window and holds the settings its listeners act on: server address,
 * port, user, the two passwords, the workspace path and the auto-sync flag. The constructor sets
 * the workspace and log paths and creates the ConfigCommands runner. buildUi then lays out the
 * panels, attaches one listener object per control, shows the window and loads any saved server
 * settings. Package listeners read and write the package-private fields directly and drive
 * commands through readFields, selectWorkspace and runSync, which pass command lines to the
 * runner. A "progress" property change moves the progress bar.
 */
package app.evlerix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * SetupDialog class. Builds the RVX remote GUI and reads, saves and runs the
 * remote setup settings and commands.
 */

public final class SetupDialog extends JDialog implements PropertyChangeListener, ConfigPaths {
    /** The studio. */
    private RveStudio studio = null;
    /** The runner. */
    ConfigCommands runner = null;
    /** The log panel. */
    LogPanel logPanel = null;
    /** The auto sync. */
    boolean autoSync = true;
    /** The ip address. */
    private String ip = "";
    /** The port number. */
    private String port = "   ";
    /** The user name on server. */
    private String user = "";
    /** The user password. */
    private String password = "";
    /** The sudo password, this is different from user password. */
    String sudoPassword = "";
    /** The address label. */
    private JLabel addressLabel = new JLabel("  Address :");
    /** The port label. */
    private JLabel portLabel = new JLabel("  Port :");
    /** The install button. */
    private JButton installButton = new JButton("Install");
    /** The sync button. */
    private JButton syncButton = new JButton("Sync");
    /** The clean button. */
    private JButton cleanButton = new JButton("Clean");
    /** The distclean button. */
    private JButton distcleanButton = new JButton("Distclean");
    /** The name label. */
    private JLabel nameLabel = new JLabel("  Name :");
    /** The password label. */
    private JLabel passwordLabel = new JLabel("  Password :");
    /** The workspace label. */
    private JLabel workspaceLabel = new JLabel("  Workspace :");
    /** The home label. */
    private JLabel homeLabel = new JLabel("  rvx_mini_home :");
    /** The command label. */
    private JLabel commandLabel = new JLabel("  Command :");
    /** The address field. */
    private JTextField addressField = new JTextField();
    /** The port field. */
    private JTextField portField = new JTextField();
    /** The name field. */
    private JTextField nameField = new JTextField();
    /** The password field. */
    private JPasswordField passwordField = new JPasswordField();
    /** The home field. */
    private JTextField homeField = new JTextField();
    /** The workspace combo. */
    JComboBox workspaceCombo;
    /** The browse button. */
    private JButton browseButton;
    /** The progress bar. */
    private JProgressBar progressBar = new JProgressBar(0, 100);
    /** The auto sync check box. */
    private JCheckBox autoSyncCheckBox = new JCheckBox("auto_sync", true);
    /** The studio button. */
    private JButton studioButton = new JButton("Studio");
    /** The Save button*/
    private JButton saveButton = new JButton("Save"); 
    /** The cancel button. */
    private JButton cancelButton = new JButton("Cancel");
    /** The workspace path. */
    String workspacePath;
    /** The log file path. */
    private String logFilePath;
    /** The workspace combo item strings. */
    private String[] workspaceItems = new String[4];
    /** The browse button text string. */
    private String browseText = "Browse...";
    /** The static left insets. */
    private static final Insets leftInsets = new Insets(3, 0, 3, 3);
    /** The static right insets. */
    private static final Insets rightInsets = new Insets(3, 3, 3, 0);

    /**
     * Instantiates a new setup dialog.
     *
     * @param rveStudio
     *            The studio object.
     * @param wsPath
     *            Workspace path
     */
    public SetupDialog(RveStudio rveStudio, String wsPath) {
        // The workspace path given here sets logFilePath; selectWorkspace recomputes both.
        studio = rveStudio;
        workspacePath = wsPath;
        logFilePath = workspacePath + FILE_SEPARATOR + ".log";
        ManagerFrame.ensureDirectory(DATA_DIR_PATH);
        // The runner must exist before buildUi, which reads the saved server password through it,
        // and before any listener calls selectWorkspace or runSync.
        runner = new ConfigCommands(studio);
    }

    /**
     * Build setup gui. Includes the setup, remote server, sync, local client
     * and button panels, then loads the saved server settings.
     */
    public final void buildUi() {
        // Panels are built top to bottom and added in that order; listeners are attached after
        // every control exists, and the saved server settings are loaded last, after the window is
        // shown.
        setTitle("Rvx Remote");

        // SETUP PANEL
        Border etchedBorder = BorderFactory.createEtchedBorder();
        JPanel setupPanel = new JPanel(new BorderLayout());
        {
            setupPanel.setBorder(
                    BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Setup"));

            // action buttons
            GridLayout gridLayout = new GridLayout(0, 1);
            // Zero rows with one column lets the grid grow one row per button, so Install, Clean
            // and Distclean stack vertically in cells of equal size.
            JPanel actionPanel = new JPanel(gridLayout);
            // The 105 by 30 size is also given to the sync button and to the command, home and
            // workspace labels, so the left-hand controls of each panel line up.
            installButton.setMinimumSize(new Dimension(105, 30));
            installButton.setPreferredSize(new Dimension(105, 30));
            cleanButton.setMinimumSize(new Dimension(105, 30));
            cleanButton.setPreferredSize(new Dimension(105, 30));
            distcleanButton.setMinimumSize(new Dimension(105, 30));
            distcleanButton.setPreferredSize(new Dimension(105, 30));
            actionPanel.add(installButton);
            actionPanel.add(cleanButton);
            actionPanel.add(distcleanButton);

            JPanel logPanelContainer = new JPanel(new BorderLayout());
            logPanelContainer.setBorder(etchedBorder);
            JLabel logInfoLabel = new JLabel(" Log infomation");
            // logPanel stays null until this line runs, so command listeners that append to the
            // log depend on buildUi having been called.
            logPanel = new LogPanel(this);
            logPanelContainer.add(logInfoLabel, BorderLayout.NORTH);
            logPanelContainer.add(logPanel, BorderLayout.CENTER);

            setupPanel.add(actionPanel, BorderLayout.WEST);
            setupPanel.add(logPanelContainer, BorderLayout.CENTER);

        }

        // SERVER PANEL
        JPanel serverPanel = new JPanel(new GridBagLayout());
        {
            // Labels sit in column 0 and inputs in column 1, with the address on row 0, the name
            // on row 1 and the password on row 2.
            serverPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Remote Server"));

            GridBagConstraints gridConstraints = new GridBagConstraints();
            {
                // address label
                gridConstraints = gridConstraints(0, 0);
                // For column 0 the helper gives a west anchor, fill BOTH, the left insets and a
                // weightx of 0.1.
                serverPanel.add(addressLabel, gridConstraints);
            }
            {
                // address panel
                JPanel portPanel = new JPanel(new BorderLayout());
                portPanel.add(portLabel, BorderLayout.WEST);
                portPanel.add(portField, BorderLayout.CENTER);
                portPanel.setMinimumSize(new Dimension(100, 30));
                portPanel.setPreferredSize(new Dimension(150, 30));

                // The port label and field sit east of the address field, so both share row 0. The
                // address field takes whatever width the 150-pixel port panel leaves.
                JPanel addressPanel = new JPanel(new BorderLayout());
                addressPanel.add(addressField, BorderLayout.CENTER);
                addressPanel.add(portPanel, BorderLayout.EAST);
                serverPanel.add(addressPanel, gridConstraints(1, 0));
            }
            {
                // name label
                gridConstraints = gridConstraints(0, 1);
                // NONE replaces the helper's BOTH, so the label keeps its natural size at the west
                // anchor instead of stretching over its cell.
                gridConstraints.fill = GridBagConstraints.NONE; // (gridx==0,
                                                                // then fill=0)
                serverPanel.add(nameLabel, gridConstraints);
                // name field
                gridConstraints = gridConstraints(1, 1);
                gridConstraints.fill = GridBagConstraints.HORIZONTAL; // (gridx>0,
                                                                      // then
                                                                      // fill=2)
                serverPanel.add(nameField, gridConstraints);

            }
            {
                // password label
                gridConstraints = gridConstraints(0, 2);
                gridConstraints.fill = GridBagConstraints.NONE;
                serverPanel.add(passwordLabel, gridConstraints);
                // password field
                gridConstraints = gridConstraints(1, 2);
                gridConstraints.fill = GridBagConstraints.HORIZONTAL;
                serverPanel.add(passwordField, gridConstraints);

            }

        }

        // SYNC PANEL
        JPanel syncPanel = new JPanel(new BorderLayout());
        {
            syncPanel.setBorder(
                    BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Sync"));
            syncButton.setMinimumSize(new Dimension(105, 30));
            syncButton.setPreferredSize(new Dimension(105, 30));
            syncButton.addActionListener(new SyncListener(this));

            commandLabel.setMinimumSize(new Dimension(105, 30));
            commandLabel.setPreferredSize(new Dimension(105, 30));
            syncPanel.add(commandLabel, BorderLayout.WEST);
            syncPanel.add(syncButton, BorderLayout.CENTER);
        }

        // CLIENT PANEL
        JPanel localClientPanel = new JPanel(new GridLayout(2, 1));
        {
            // Example: with RVX_MINI_HOME set to /opt/rvx, the first combo entry becomes /opt/rvx,
            // then FILE_SEPARATOR, then platform. Without the variable the current working
            // directory is used instead.
            String homePath = System.getenv("RVX_MINI_HOME");
            homeField.setText(homePath);
            if (homePath != null) {
                // The caret is moved to the end so the tail of a long path stays visible in the
                // field.
                homeField.setCaretPosition(homePath.length());
                workspaceItems[0] = homePath + FILE_SEPARATOR + "platform";
            } else {
                workspaceItems[0] = System.getProperty("user.dir") + FILE_SEPARATOR + "platform";
            }
            // The item array has four slots with only slot 0 filled, so the combo starts with one
            // path and three empty entries. Editing lets the user type a path; RecentPathListener
            // moves a picked entry to the top.
            workspaceCombo = new JComboBox(workspaceItems);
            workspaceCombo.setEditable(true);
            workspaceCombo.addActionListener(new RecentPathListener(this));
            browseButton = new JButton();
            browseButton.setText(browseText);
            browseButton.addActionListener(new BrowseListener(this));
            browseButton.setAlignmentY(0.5f);
            workspaceLabel.setMinimumSize(new Dimension(105, 30));
            workspaceLabel.setPreferredSize(new Dimension(105, 30));
            workspaceCombo.setMinimumSize(new Dimension(40, 30));
            workspaceCombo.setPreferredSize(new Dimension(40, 30));
            workspaceCombo.setMaximumSize(new Dimension(40, 100));
            browseButton.setMinimumSize(new Dimension(100, 30));
            browseButton.setPreferredSize(new Dimension(100, 30));

            localClientPanel.setBorder(
                    BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Local Client"));
            {
                JPanel homePanel = new JPanel(new BorderLayout());
                homeLabel.setMinimumSize(new Dimension(105, 30));
                homeLabel.setPreferredSize(new Dimension(105, 30));
                homePanel.add(homeLabel, BorderLayout.WEST);
                homePanel.add(homeField, BorderLayout.CENTER);
                localClientPanel.add(homePanel);
            }
            {
                JPanel workPanel = new JPanel(new BorderLayout());
                workPanel.add(workspaceLabel, BorderLayout.WEST);
                workPanel.add(workspaceCombo, BorderLayout.CENTER);
                workPanel.add(browseButton, BorderLayout.EAST);
                localClientPanel.add(workPanel);
            }

        }

        // PROGRESS PANEL
        JPanel progressPanelContainer = new JPanel(new BorderLayout());
        {
            // This replaces the bar created at field initialization, and propertyChange updates
            // this instance. A range of 0 to 100 with the string painted shows the value as a
            // percentage.
            progressBar = new JProgressBar(0, 100);
            progressBar.setValue(0);
            progressBar.setStringPainted(true);
            // In the NORTH slot of a BorderLayout the width is stretched to the container, so only
            // the 30-pixel height takes effect.
            progressBar.setMinimumSize(new Dimension(0, 30));
            progressBar.setMaximumSize(new Dimension(0, 30));
            progressBar.setPreferredSize(new Dimension(0, 30));

            // The right-aligned row holds, in order, the auto_sync box and the Save, Studio and
            // Cancel buttons.
            JPanel actionPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            actionPanel.add(autoSyncCheckBox);
            actionPanel.add(saveButton);
            actionPanel.add(studioButton);
            actionPanel.add(cancelButton);
            progressPanelContainer.add(progressBar, BorderLayout.NORTH);
            progressPanelContainer.add(actionPanel, BorderLayout.CENTER);
        }

        // MAIN CONTENT
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints;
        {
            // One constraints object is reused for every section. BOTH with weightx 1.0 stretches
            // each section to the full width, and REMAINDER ends the row after each add, so the
            // sections stack vertically.
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            JPanel contentPanel = new JPanel(gridBagLayout);
            contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            gridBagLayout.setConstraints(contentPanel, gridBagConstraints);
            add(contentPanel); // this: JDialog
            // A new GridBagConstraints has zero insets, so saved is 0. Setup and server get a
            // 10-pixel bottom gap, then it is reset to 0. Sync gets 10 and is reset to 0. Local
            // client sets 10 without a reset, so the progress panel also gets 10.
            int saved = gridBagConstraints.insets.bottom;
            {
                gridBagConstraints.insets = new Insets(gridBagConstraints.insets.top,
                        gridBagConstraints.insets.left, 10, gridBagConstraints.insets.right);
                // GridBagLayout keeps its own copy of the constraints given to setConstraints, so
                // later changes to the shared object do not affect sections already added.
                gridBagLayout.setConstraints(setupPanel, gridBagConstraints);
                contentPanel.add(setupPanel);
            }
            {
                gridBagConstraints.insets = new Insets(gridBagConstraints.insets.top,
                        gridBagConstraints.insets.left, 10, gridBagConstraints.insets.right);
                gridBagLayout.setConstraints(serverPanel, gridBagConstraints);
                contentPanel.add(serverPanel);
                // restore the bottom inset
                gridBagConstraints.insets = new Insets(gridBagConstraints.insets.top,
                        gridBagConstraints.insets.left, saved, gridBagConstraints.insets.right);
            }
            {
                gridBagConstraints.insets = new Insets(gridBagConstraints.insets.top,
                        gridBagConstraints.insets.left, 10, gridBagConstraints.insets.right);
                gridBagLayout.setConstraints(syncPanel, gridBagConstraints);
                contentPanel.add(syncPanel);
                gridBagConstraints.insets = new Insets(gridBagConstraints.insets.top,
                        gridBagConstraints.insets.left, saved, gridBagConstraints.insets.right);
            }
            {
                gridBagConstraints.insets = new Insets(gridBagConstraints.insets.top,
                        gridBagConstraints.insets.left, 10, gridBagConstraints.insets.right);
                gridBagLayout.setConstraints(localClientPanel, gridBagConstraints);
                contentPanel.add(localClientPanel);
            }
            gridBagLayout.setConstraints(progressPanelContainer, gridBagConstraints);
            contentPanel.add(progressPanelContainer);
        }

        /** add actions. */
        installButton.addActionListener(new InstallListener(this));
        cleanButton.addActionListener(new CleanListener(this));
        distcleanButton.addActionListener(new DistcleanListener(this));
        passwordField.addKeyListener(new PasswordKeyListener(this));
        studioButton.addActionListener(new StudioListener(this));
        saveButton.addActionListener(new SaveListener(this));
        cancelButton.addActionListener(new ExitListener(this));
        autoSyncCheckBox.addItemListener(new AutoSyncListener(this));

        String systemName = System.getProperty("os.name");
        System.out.println("osName=" + systemName);
        // This checks os.name directly rather than calling ManagerFrame.isLinux as the command
        // listeners do; Linux gets a 700 by 490 window, every other system 650 by 480.
        if (systemName.contains("Linux")) {
            setSize(700, 490);
        } else {
            setSize(650, 480);
        }
        setLocation(400, 230);
        // The dialog was created without modality, so this call returns at once and the code below
        // runs with the window already on screen. setModal only affects later calls that show it.
        setVisible(true);
        setModal(true);
        // button grabs focus

        saveButton.grabFocus();
        // Keyboard focus is placed on the Save button once the window is visible.
        saveButton.requestFocus();

        // read XML
        File serverConfig = new File(SERVER_CONFIG_PATH);
        // The fields are filled only when the server configuration file exists. Otherwise ip, user
        // and password stay empty and port keeps its three-space default.
        if (serverConfig.exists()) {
            XmlConfigReader xmlConfigReader = new XmlConfigReader(studio, SERVER_CONFIG_PATH);
            ip = xmlConfigReader.getChildText("ip_address");
            port = xmlConfigReader.getChildText("ssh_port");
            user = xmlConfigReader.getChildText("username");
            // server password
            password = runner.readServerPassword();

            addressField.setText(ip);
            addressField.setCaretPosition(ip.length());

            portField.setText(port);
            portField.setCaretPosition(port.length());

            nameField.setText(user);
            passwordField.setText(password);
            nameField.setCaretPosition(user.length());

        }

    }

    /**
     * Grid constraints method, initialization for each of pannels.
     *
     * @param x
     *            Grid column coordinate of objects.
     * @param y
     *            Grid row coordinate of objects.
     * @return gridBagConstraints The constraints.
     */
    private static GridBagConstraints gridConstraints(int x, int y) {
        // Column 0 is the label column: west anchor, fill BOTH, insets 3,0,3,3 and weightx 0.1.
        // Other columns get an east anchor, fill HORIZONTAL, insets 3,3,3,0 and weightx 1.0. Extra
        // width is split 0.1 to 1.0, so labels take about one eleventh of it. A weighty of 1.0
        // shares extra height among all rows.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;

        // anchor
        gridBagConstraints.anchor = (x == 0) ? GridBagConstraints.WEST : GridBagConstraints.EAST;

        //// fill
        gridBagConstraints.fill = (x == 0) ? GridBagConstraints.BOTH : // fill=1,
                                                                       // (x==0).
                GridBagConstraints.HORIZONTAL; // fill=2, (x!=0)

        gridBagConstraints.insets = (x == 0) ? leftInsets : rightInsets;

        gridBagConstraints.weightx = (x == 0) ? 0.1 : 1.0;
        gridBagConstraints.weighty = 1.0;
        
        return gridBagConstraints;
    }

    /**
     * Get sudo password.
     *
     * @return sudoPassword
     */
    public final String getSudoPassword() {
        // An empty string means no sudo password is known, which makes the command listeners read
        // it from the runner and then prompt.
        return sudoPassword;
    }

    /**
     * Set sudo password.
     *
     * @param password
     *            The sudo password
     */
    public final void setSudoPassword(String password) {
        sudoPassword = password;
    }

    /**
     * Get user's password on remote server.
     *
     * @return password
     */
    public final String getPassword() {
        // This holds the value loaded at build time until readFields replaces it with the password
        // field's text.
        return password;
    }

    /**
     * Get user name on remote server.
     *
     * @return user
     */
    public final String getUser() {
        return user;
    }

    /**
     * Get ip address of remote server
     *
     * @return ip
     */
    public final String getIp() {
        return ip;
    }

    /**
     * Get port number of remote server.
     *
     * @return port
     */
    public final String getPort() {
        return port;
    }

    /**
     * Get workspace path.
     *
     * @return workspacePath
     */
    public final String getWorkspace() {
        // This holds the constructor argument until selectWorkspace replaces it with the combo's
        // current item.
        return workspacePath;
    }

    /**
     * Get log panel.
     *
     * @return logPanel
     */
    public final LogPanel getLog() {
        // Returns null until buildUi has created the log panel.
        return logPanel;
    }

    /**
     * Property change.
     *
     * @param propertyChangeEvent
     *            The property change event.
     */
    @Override
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        // Only the "progress" property is handled. Its new value must be an Integer, and the bar's
        // model clamps it into the range 0 to 100.
        if ("progress".equals(propertyChangeEvent.getPropertyName())) {
            int propertyValue = (Integer) propertyChangeEvent.getNewValue();
            progressBar.setValue(propertyValue);
        }
    }

    /**
     * Shows the sudo password dialog when no sudo password is known.
     *
     * @return whether the dialog was shown
     */

    final boolean promptSudo() {
    	boolean prompted = false;
        // The dialog is shown only while sudoPassword is empty. The return value tells callers
        // whether to save the sudo settings afterwards.
        if (sudoPassword.length() == 0) {
            PasswordDialog passwordDialog = new PasswordDialog(this);
            passwordDialog.setTitle("Enter Sudo Password");
            passwordDialog.setSize(400, 67);
            passwordDialog.setLocationRelativeTo(this);
            passwordDialog.pack();
            passwordDialog.setVisible(true);
            prompted = true;
        } else {
            prompted = false;
        }
        return prompted;
    }

    /**
     * Run sync.
     */
    final void runSync() {

        // Example: with nothing known, the stored password is read first. If that is still empty,
        // promptSudo shows the dialog and returns true, and saveSudoConfig follows.
        if (sudoPassword.length() == 0) {
            sudoPassword = runner.readSudoPassword();
        }
        String commandOption = " -cmd sync";
        boolean prompted = promptSudo();
        if (prompted) {
            runner.saveSudoConfig();
        }
        String syncCommand = null;
        System.out.println("Execute sync ");
        if (ManagerFrame.isLinux()) {
            // The leading space in commandOption separates the option from the prefix, giving the
            // prefix followed by " -cmd sync".
            syncCommand = ConfigCommands.UNIX_COMMAND_PREFIX + commandOption;
        } else {
            syncCommand = ConfigCommands.WINDOWS_COMMAND_PREFIX + commandOption;
        }
        String syncInfo = ConfigCommands.LINE_SEPARATOR + "# Execute sync command"
                + ConfigCommands.LINE_SEPARATOR;
        // The header goes to the log of the dialog returned by RveStudio.getWorkspace(), and only
        // then does the runner receive the command line.
        RveStudio.getWorkspace().logPanel.appendText(syncInfo);
        runner.runSetupLine(syncCommand);
    }

    /**
     * Select workspace.
     */
    final void selectWorkspace() {
        // Because the combo is editable, the selected item can be typed text. Example:
        // "/home/u/ws" gives a log path of "/home/u/ws", then FILE_SEPARATOR, then ".log".
        workspacePath = (String) workspaceCombo.getSelectedItem();
        logFilePath = workspacePath + FILE_SEPARATOR + ".log";

        ManagerFrame.ensureDirectory(PLATFORM_FILE_PATH);
        ManagerFrame.ensureDirectory(logFilePath);
        // setupCommands runs after workspacePath and logFilePath hold the new values and the
        // platform and log paths have been ensured.
        runner.setupCommands();
        ManagerFrame.ensureDirectory(DATA_DIR_PATH);
    }

    /**
     * Get log file path.
     *
     * @return log file path
     */
    public final String getLogFilePath() {
        return logFilePath;
    }

    /**
     * Read necessary fields and save the server settings.
     */
    public final void readFields() {
        // All four fields are copied before saveServerConfig(true) is called, so the copies are
        // current when the settings are stored.
        ip = addressField.getText();
        port = portField.getText();
        user = nameField.getText();
        password = passwordField.getText();
        runner.saveServerConfig(true);
    }

}
