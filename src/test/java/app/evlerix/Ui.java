package app.evlerix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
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
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    static void click(Container root, String text) throws Exception {
        for (AbstractButton button : find(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                SwingUtilities.invokeAndWait(button::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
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
