package app.evlerix;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * The Sudo Password entry dialog
 */
public final class PasswordDialog
extends JDialog
implements ActionListener, ConfigPaths {
    /**
     * Modal sudo-password dialog with Ok and Cancel buttons from a JOptionPane content pane. Every
     * outcome, including the window close button, ends in PasswordDialogListener.
     */
    public PasswordDialog( SetupDialog workspace ) {
        this.workspace = workspace;

        // Create an array specifying the number of dialog buttons 
        // and their text.  
        final Object[] options = { "Ok", "Cancel" };
   
        // Create the upper labels for the dialog.
        JLabel label = new JLabel( "Enter Sudo Password ", JLabel.LEFT );

        // Create the Password field.  
        passwordField = new JPasswordField();
     
        // The field is pre-filled with the sudo password already stored in the workspace.
        String sudoPassword = workspace.getSudoPassword();
        passwordField.setText( sudoPassword );
   
        passwordField.setMinimumSize( new Dimension( 150, 27 ));
        passwordField.setPreferredSize( new Dimension( 150, 27 ));
        passwordField.setMaximumSize( new Dimension( 150, 27 ));
   
        // Create the password panel that will be displayed in the dialog panel
        final JPanel panel = new JPanel( false );
        // One column with as many rows as components: label, field, checkbox.
        panel.setLayout( new GridLayout( 0, 1 ) );   
        panel.add( label );
        panel.add( passwordField );

        // Create the "No Sudo Password" checkbox
        JCheckBox box = new JCheckBox( "No Sudo Password", false );
        box.addActionListener( new NoPasswordCheckListener (
                                  this, workspace ));
        panel.add(box);
   
        // Set up the Dialog pane  
        optionPane = new JOptionPane( panel, JOptionPane.QUESTION_MESSAGE,
            JOptionPane.YES_NO_OPTION, null, options, options[0] );
        setContentPane( optionPane );   
        // Being modal, setVisible(true) blocks the caller until the listener hides the dialog.
        setModal( true );
        // The close button does not dispose directly. DialogCloseListener turns it into an option
        // pane value instead.
        setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
        addWindowListener( new DialogCloseListener( this ) );
        
        optionPane.addPropertyChangeListener(
            new PasswordDialogListener(this, workspace )
        );
    }   
   
    public void actionPerformed( ActionEvent e ) {  
        password = passwordField.getText();  
    }   

    JPasswordField passwordField;
    JOptionPane optionPane;
    String password = "";
    private SetupDialog workspace;
}
