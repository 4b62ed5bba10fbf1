/*
 * Builds command lines for an external config-manager tool and for setup and engine commands,
 * choosing Unix or Windows forms through ManagerFrame.isLinux(). Each line runs through
 * CommandExecutor, and the reply text is appended to the workspace log. Saves write server and
 * sudo settings with several tool runs in a fixed order. Reads have the tool write into
 * RETURN_LOG_PATH and then parse that file. setupCommands must run before launchGui, because
 * launchGui builds on cmdBuild.
 */
package app.evlerix;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * This class does the Save, Read, and Launching of sub tools
 */
public final class ConfigCommands
implements ConfigPaths {
    public ConfigCommands(RveStudio tool ) {
        this.tool = tool;
    }

    /**
     * Appends the workspace log path to both commands. Only the build command quotes that path, so
     * a path with spaces stays one argument there. launchGui depends on cmdBuild, so calling it
     * before this method starts its line with "null".
     */
    public final void setupCommands() {
        // The setup commands, the tools built commands and the engine commands
        if (ManagerFrame.isLinux()) {
            cmdSetup = UNIX_INSTALL_COMMAND;
            cmdBuild = UNIX_ENGINE_COMMAND;
        } else {
            cmdSetup = WINDOWS_INSTALL_COMMAND;
            cmdBuild = WINDOWS_ENGINE_COMMAND;
        }

       cmdSetup  += " -log " + RveStudio.getWorkspace().getLogFilePath();
       cmdBuild  += " -log \"" + RveStudio.getWorkspace().getLogFilePath() + "\"";
       replyLogPath = RveStudio.getWorkspace().getLogFilePath() + FILE_SEPARATOR +
                            ".replyLog";

    }

    public final void runSetupLine( String cmd) {

        // Masks each "passwd:" value before printing, up to the next whitespace. "-cfg passwd:abc
        // --encoded" prints as "passwd:**** --encoded", and "sudo_passwd:abc" becomes
        // "sudo_passwd:****". The log still receives the unmasked reply.
        System.out.println("cmdSetupLine = " + cmd.replaceAll("passwd:\\S+", "passwd:****") );
        String[] cmdTokens = ManagerFrame.splitTokens( cmd );
        CommandExecutor commandExecutor = new CommandExecutor(cmdTokens);
        String reply = commandExecutor.execute();
        RveStudio.getWorkspace().getLog().appendText( reply );
    }

    /**
     * Makes two tool runs against the same config file. The first sets ip, ssh_port,
     * use_sshkey:False and username. The second sets only the password with --encoded.
     */
    public final void saveServerConfig( boolean syncHOME ) {
        SetupDialog workspace = RveStudio.getWorkspace();
        String ip = workspace.getIp();
        String port = workspace.getPort();
        String userName = workspace.getUser();
        String password = workspace.getPassword();

        String args =  " -f " + SERVER_CONFIG_PATH + " -name rvx_server_config -key "
            + KEY_FILE_PATH + " -cmd set -cfg ip_address:" + ip
            + " ssh_port:" + port + " use_sshkey:False" + " username:" + userName;

        String cmd;

        if( ManagerFrame.isLinux() )
            cmd =  UNIX_CONFIG_MANAGER_COMMAND + args;
        else
            cmd =  WINDOWS_CONFIG_MANAGER_COMMAND + args;
  
        // A header line is appended before each run, so each reply in the log follows the step
        // that produced it.
        workspace.getLog().appendText("# save server infomation without password" +
                                   LINE_SEPARATOR);
        runSetupLine( cmd );

        args =  " -f " + SERVER_CONFIG_PATH + " -name rvx_server_config -key "
            + KEY_FILE_PATH + " -cmd set -cfg passwd:" + password + " --encoded";


        if( ManagerFrame.isLinux() )
            cmd = UNIX_CONFIG_MANAGER_COMMAND + args;
        else
            cmd = WINDOWS_CONFIG_MANAGER_COMMAND + args;

        workspace.getLog().appendText("# save server password" + LINE_SEPARATOR);
        runSetupLine( cmd );

    }

    /**
     * Makes three runs in order: is_nopasswd_for_sudo, then stores_sudo_info:True, then
     * sudo_passwd. The third run stores the password string even when it is "None".
     */
    public final void saveSudoConfig() {
    String args;
    String password = "";
    String cmd;
    String noSudo = "False";

    SetupDialog workspace = RveStudio.getWorkspace();

    System.out.println("Save noSudo password ");
    password = workspace.getSudoPassword();
        
     // "None" is the value stored by the No Sudo Password checkbox, so it maps to True. Any other
     // string, including empty, maps to False.
     if( password.equals("None") ) {
      noSudo = "True";
     }
     else
      noSudo = "False";

     args =  " -f " + SUDO_CONFIG_PATH + " -name rvx_sudo_config -key "
            + KEY_FILE_PATH + " -cmd set -cfg is_nopasswd_for_sudo:" + noSudo;

     if( ManagerFrame.isLinux() )
            cmd = UNIX_CONFIG_MANAGER_COMMAND + args;
     else
            cmd = WINDOWS_CONFIG_MANAGER_COMMAND + args;
 
     workspace.getLog().appendText("# save sudo password" + LINE_SEPARATOR);
     runSetupLine( cmd );

    System.out.println("Save sudo stores ");
    args =  " -f " + SUDO_CONFIG_PATH + " -name rvx_sudo_config -key "
            + KEY_FILE_PATH + " -cmd set -cfg stores_sudo_info:True";

     if( ManagerFrame.isLinux() )
            cmd =  UNIX_CONFIG_MANAGER_COMMAND + args;
     else
            cmd =  WINDOWS_CONFIG_MANAGER_COMMAND + args;

      workspace.getLog().appendText("# save sudo password" + LINE_SEPARATOR);
      runSetupLine( cmd );

    System.out.println("Save sudo password ");
    password = workspace.getSudoPassword();
    args =  " -f " + SUDO_CONFIG_PATH + " -name rvx_sudo_config -key "
            + KEY_FILE_PATH + " -cmd set -cfg sudo_passwd:" + password +
                " --encoded";

    if( ManagerFrame.isLinux() )
            cmd = UNIX_CONFIG_MANAGER_COMMAND + args;
    else
            cmd = WINDOWS_CONFIG_MANAGER_COMMAND + args;

     workspace.getLog().appendText("# save sudo password" + LINE_SEPARATOR);
     runSetupLine( cmd );
     }


    /**
     * Returns "" without running the tool when the sudo config file is absent. Otherwise the tool
     * writes the reply to RETURN_LOG_PATH through the -o option, and "" is returned when it wrote
     * none.
     */
    public final String readSudoPassword() {
    String args;
    String password = "";
    String sudoPassword = null;

    File configFile = new File( SUDO_CONFIG_PATH );

    if( !configFile.exists() ) return password;

    System.out.println("Read sudo password ");

    args =  " -f " + SUDO_CONFIG_PATH + " -name rvx_sudo_config -key "
            + KEY_FILE_PATH + " -cmd get -cfg sudo_passwd -o " + RETURN_LOG_PATH;

    String cmd;

    if( ManagerFrame.isLinux() )
        cmd = UNIX_CONFIG_MANAGER_COMMAND + args;
    else
        cmd = WINDOWS_CONFIG_MANAGER_COMMAND + args;

     RveStudio.getWorkspace().getLog().appendText("# read sudo password"
                                                  + LINE_SEPARATOR);
     // A reply left by an earlier run must not be read as this run's
     new File( RETURN_LOG_PATH ).delete();
     runSetupLine( cmd );

         try {
         // The reply is decoded with the platform default charset. Apart from removing the key
         // prefix it is kept as written, so any trailing newline from the tool remains in the
         // returned value.
         sudoPassword = new String(Files.readAllBytes( new File(RETURN_LOG_PATH).toPath()));
        } catch (IOException e) {
            System.err.println("exec error:" + e);
            return password;
        }

    // Strip the leading "sudo_passwd:" key from the reply
    sudoPassword = sudoPassword.substring(12);
    System.out.println("sudoP=<hidden>" );
        return sudoPassword;
    }


    /**
     * Returns "" when the server config file is absent or the tool wrote no reply. Otherwise the
     * reply must start with "passwd:", which is 7 characters. For example "passwd:xyz" yields
     * "xyz".
     */
    public final String readServerPassword() {
    String args;
    String password = null;

    File configFile = new File( SERVER_CONFIG_PATH );

    if( !configFile.exists() ) return "";

    args =  " -f " + SERVER_CONFIG_PATH + " -name rvx_server_config -key "
            + KEY_FILE_PATH + " -cmd get -cfg passwd -o " + RETURN_LOG_PATH;

    String cmd;

    if( ManagerFrame.isLinux() )
        cmd = UNIX_CONFIG_MANAGER_COMMAND + args;
    else
        cmd = WINDOWS_CONFIG_MANAGER_COMMAND + args;

    new File( RETURN_LOG_PATH ).delete();
    runSetupLine( cmd );

    try {
      password = new String(Files.readAllBytes( new File(RETURN_LOG_PATH).toPath()));
    } catch (IOException e) {
      System.err.println("exec error:" + e);
      return "";
    }

    // Strip the leading "passwd:" key from the reply
    password = password.substring(7);
    return password;
   }

    /**
     * Writes the single line (cmdBuild + " -cmd platform.gui -ws \"<workspace>\"") to
     * SSH_SCRIPT_PATH and runs that file. For example, cmdBuild ending in -log "/w/log" with
     * workspace /w gives ... -log "/w/log" -cmd platform.gui -ws "/w".
     */
    public final void launchGui() {

        SetupDialog workspace = RveStudio.getWorkspace();

        String op =       " -cmd platform.gui";
        String workspaceOption =  " -ws \"" + workspace.getWorkspace() + "\"";

        String cmdLine = cmdBuild + op + workspaceOption;

         System.out.println("cmdLine = " + cmdLine );

         // On a write failure the stack trace is printed and execution still continues to run the
         // script file.
         try{
           BufferedWriter writer =
        	new BufferedWriter(new FileWriter( SSH_SCRIPT_PATH ));
           	writer.write( cmdLine );
           	writer.close();
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }

        String cmdTokens[];

        // Running the line through sh or cmd /C lets the shell parse the quotes, so quoted paths
        // are kept whole.
        if (ManagerFrame.isLinux())
            cmdTokens = new String[] { "sh", SSH_SCRIPT_PATH  };
        else
            cmdTokens = new String[] { "cmd", "/C", SSH_SCRIPT_PATH  };


        CommandExecutor commandExecutor = new CommandExecutor( cmdTokens );
        // The reply is discarded here, unlike runSetupLine, which logs it.
        commandExecutor.execute();

    }
    
    // The RveStudio
    private RveStudio tool = null;

    // The build commands for setup the workspace and launching the build process
    private String cmdSetup = null;
    private String cmdBuild = null;

    private String replyLogPath = null;
    
    private String sep = "";
}
