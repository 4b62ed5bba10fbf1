/*
 * Builds every path and command string once, from the JVM's working directory and the platform's
 * file separator, so all data files, keys and scripts sit in or under the directory the program
 * was started from. The Windows commands run python through cmd, and the Unix ones run python3.
 * The engine commands keep %RVX_ENV% or $RVX_ENV as literal text, which only a shell that expands
 * them can resolve.
 */
package app.evlerix;

public interface ConfigPaths {
    /**
     * Interface fields are implicitly public static final, so these values are read once when the
     * interface is first initialised and never change afterwards.
     */
    String FILE_SEPARATOR = System.getProperty("file.separator");
    String LINE_SEPARATOR = System.getProperty("line.separator");
    String PLATFORM_FILE_PATH = System.getProperty("user.dir") + FILE_SEPARATOR + "platform";
    String DATA_DIR_PATH = System.getProperty("user.dir") + FILE_SEPARATOR + ".rvedata";
    /**
     * This file sits inside DATA_DIR_PATH, so that directory must exist before the script can be
     * written.
     */
    String SSH_SCRIPT_PATH = DATA_DIR_PATH + FILE_SEPARATOR + ".sshscript.bat";
    String RETURN_LOG_PATH = System.getProperty("user.dir") + FILE_SEPARATOR + ".return.log";
    String KEY_FILE_PATH = System.getProperty("user.dir") + FILE_SEPARATOR + ".rvx_key";

    String SUDO_CONFIG_PATH = System.getProperty("user.dir") + FILE_SEPARATOR + ".rvx_sudo_config";
    String SERVER_CONFIG_PATH = System.getProperty("user.dir") + FILE_SEPARATOR + ".rvx_server_config";
    String WINDOWS_INSTALL_COMMAND = "cmd /C python " + System.getProperty("user.dir") + FILE_SEPARATOR + "rvx_install" + FILE_SEPARATOR + "install.py";
    String UNIX_INSTALL_COMMAND = "python3 " + System.getProperty("user.dir") + FILE_SEPARATOR + "rvx_install" + FILE_SEPARATOR + "install.py";
    /**
     * The prefixes are the same strings as the install commands, so changing an install command
     * changes its prefix too.
     */
    String WINDOWS_COMMAND_PREFIX = WINDOWS_INSTALL_COMMAND;
    String UNIX_COMMAND_PREFIX = UNIX_INSTALL_COMMAND;
    String WINDOWS_ENGINE_COMMAND = "cmd /C python %RVX_ENV%" + FILE_SEPARATOR + "engine" + FILE_SEPARATOR + "unified_engine.py";
    String UNIX_ENGINE_COMMAND = "python3 $RVX_ENV" + FILE_SEPARATOR + "engine" + FILE_SEPARATOR + "unified_engine.py";
    String UNIX_CONFIG_MANAGER_COMMAND = "python3 " + System.getProperty("user.dir") + FILE_SEPARATOR + "rvx_install" + FILE_SEPARATOR + "config_file_manager.py";
    String WINDOWS_CONFIG_MANAGER_COMMAND = "cmd /C python " + System.getProperty("user.dir") + FILE_SEPARATOR + "rvx_install" + FILE_SEPARATOR + "config_file_manager.py";

}
