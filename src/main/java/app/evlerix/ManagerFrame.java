/*
 * A Swing frame titled "RVE Manager" that may keep a RveStudio reference, with static helpers to
 * create a directory tree, split text on whitespace and test whether the operating system name
 * mentions Linux.
 */
package app.evlerix;

import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JFrame;

public final class ManagerFrame extends JFrame implements ConfigPaths{

    private RveStudio studio;

    private String pendingValue = null;

    public ManagerFrame(){
        super("RVE Manager");
    }

    public ManagerFrame(RveStudio studio){
        super("RVE Manager");
        this.studio = studio;
    }

    /**
    *   Ensure that the directory is present and available
    */
    public static void ensureDirectory(String directoryPath){
        File theDir = new File(directoryPath);

        // if the directory does not exist, create it
        if (!theDir.exists()) {
          // mkdirs also creates missing parent directories, and its boolean result is ignored, so
          // a failure to create the directory passes silently.
          theDir.mkdirs();
        }
    }

    public static String[] splitTokens(String value){

        StringTokenizer tokens = new StringTokenizer(value);

        // countTokens gives the exact array size, so the loop fills every slot; for example "a
        // b\tc" gives {"a", "b", "c"}, and blank input gives an empty array.
        String[] values = new String[tokens.countTokens()];

        int index = 0;

        while (tokens.hasMoreTokens()){
            String token = tokens.nextToken();
            values[index] = token;
            index++;
        }

        return values;
    }

    public static boolean isLinux(){

        String name = System.getProperty("os.name");

        // The match is case-sensitive, so any name without the exact text "Linux", such as Windows
        // or macOS, returns false.
        if (name.contains("Linux")){
            return true;
        }

        return false;
    }
}
