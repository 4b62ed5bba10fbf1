/*
 * Program entry point. It sets the Nimbus look and feel, parses leading dash options, and points
 * user.dir at the platform folder under RVX_MINI_HOME. It then builds the ManagerFrame and the
 * SetupDialog, both held in static fields so getWorkspace serves the rest of the program, and
 * warns when RVX_MINI_HOME is unset.
 */
package app.evlerix;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The main entry for RVX Studio IDE.
 */

public class RveStudio extends JFrame implements ConfigPaths  {

   public RveStudio()
   { super( "RVX Studio" ); }

   private  String workspaceName = null;

  // The main IDE GUI Panel
  static private SetupDialog workspace;

  static private ManagerFrame managerFrame;

  static public SetupDialog getWorkspace()
    { return workspace; }


  public static void main( String args[])
  { String workspaceName = PLATFORM_FILE_PATH;
     try {
      // If Nimbus cannot be set, the stack trace is printed and Swing keeps its default look and
      // feel.
      UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
    } catch (Exception e) {
      e.printStackTrace();
    } 
  

    int k=0;

  // Parsing stops at the first argument without a leading "-". Given "-w /ws extra", workspaceName
  // is "/ws" and "extra" is ignored. A trailing "-w" with no value keeps PLATFORM_FILE_PATH.
  while (k < args.length && args[k].startsWith("-")) {
    String opt = args[k++];

    if (opt.equals("-help")) {
      System.err.println(
	"\nUsave: java abi.RveStudio [-local -w workspace]");
      System.exit(0);
    } else if (opt.equals("-w")) {
      if (k < args.length)
      { workspaceName = args[k++]; }
      System.setProperty("workspace=", workspaceName );
    }
  }

  String miniHomeDir;
  if (( miniHomeDir = System.getenv( "RVX_MINI_HOME" )) != null ) {
    System.setProperty("user.dir", miniHomeDir + FILE_SEPARATOR +
                       "platform" );
    }
  // Build the GUI of the IDE
  RveStudio tool = new RveStudio();
  // ManagerFrame is constructed before the static workspace is set, so getWorkspace() returns null
  // while that constructor runs.
  managerFrame = new ManagerFrame( tool );
  tool.workspace = new SetupDialog( tool, workspaceName );
  workspace.buildUi();

  tool.workspace.addWindowListener( new WindowExitListener() );
  tool.addWindowListener( new WindowCloseListener() );

   // If the variable is missing, user.dir was left unchanged above, and this message is shown over
   // the already built workspace window.
   if( System.getenv( "RVX_MINI_HOME" ) == null )
        JOptionPane.showMessageDialog( tool.workspace, "Error - RVX_MINI_HOME is not defined" );

    }

} // End of class RveStudio
