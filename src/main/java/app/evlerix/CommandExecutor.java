package app.evlerix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Runs one command array and returns its standard output followed by its error output as a single
 * string.
 */
final class CommandExecutor implements ConfigPaths {
    /** The command array. */
    private String[] commandStrings;
    /** The process. */
    private Process process = null;

    /**
     * Instantiates a new command executor.
     *
     * @param argv
     *            The command array.
     */
    CommandExecutor(final String[] argv) {
        commandStrings = argv;
    }

    /**
     * Execute the command array and collect its output and error text.
     *
     * @return result of command, or null if it could not be run.
     */
    public final String execute() {
        // result stays null on an IOException or an interrupt, so callers receive null and null is
        // printed.
        String result = null;
        File errorFile = null;
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(commandStrings);
            // "." resolves against the JVM working directory, so the command runs wherever the
            // program was started.
            processBuilder.directory(new File("."));
            // Error text goes to a file and output is read while the process runs, so neither
            // pipe can fill up and stall it; the error text is read after the process has exited.
            errorFile = File.createTempFile("rvx", ".err");
            processBuilder.redirectError(errorFile);
            process = processBuilder.start();

            InputStream stream = process.getInputStream();
            String output = readOutputStream(stream);
            stream.close();
            process.waitFor();

            stream = new FileInputStream(errorFile);
            String error = readErrorStream(stream);
            stream.close();
            // For example, output "a" plus a line separator and empty error text give "a", a
            // separator, then LINE_SEPARATOR.
            result = output + LINE_SEPARATOR + error;

        } catch (IOException ioe) {
            System.err.println("exec error:" + ioe);
        } catch (InterruptedException ie) {
            System.err.println("exec error:" + ie);
        } finally {
            // The error file goes also when the command could not be started.
            if (errorFile != null) {
                errorFile.delete();
            }
        }
        System.out.println(result);
        return result;
    }

    /**
     * Log error strings into StringBuilder object.
     *
     * @param stream
     *            the stream
     * @return new string builder
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    private static String readErrorStream(final InputStream stream) throws IOException {
        final StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, gets the platform line separator, so non-empty
                // text always ends with one.
                builder.append(line + LINE_SEPARATOR);
            }
        } finally {
            // Closing the reader also closes the underlying stream, which execute then closes a
            // second time.
            reader.close();
        }

        return builder.toString();
    }

    /**
     * Log output strings into StringBuilder object.
     *
     * @param stream
     *            the stream
     * @return new string builder
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    private static String readOutputStream(final InputStream stream) throws IOException {
        final StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                // Same line handling as readErrorStream: each line is followed by the platform
                // separator.
                builder.append(line + LINE_SEPARATOR);
            }
        } finally {
            reader.close();
        }
        return builder.toString();
    }
}
