/*
 * A scrollable styled-text log. The constructor registers named styles on the pane's document,
 * wraps the pane in a scroll pane with an always-visible vertical bar, and attaches an
 * AutoScroller. appendText adds text at the end of the document in the "regular" style.
 */
package app.evlerix;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 *  The log panel for displaying command results
 */

final class LogPanel extends JPanel implements ConfigPaths {
  public LogPanel( SetupDialog workspace)
  { super( false );
    this.workspace = workspace;

    textArea = new JTextArea( 3, 50 );
    textArea.setFont( new Font( "Serif", Font.PLAIN, 14 ));
    textArea.setForeground( Color.black );
    textArea.setLineWrap( true );

    JTextPane logPane = new JTextPane();

    doc = logPane.getStyledDocument();
    // Every added style derives from "regular", which derives from the default style. A change
    // made to "regular" therefore carries into italic, bold, colorRed, small and large.
    Style def = StyleContext.getDefaultStyleContext().
                getStyle( StyleContext.DEFAULT_STYLE );

    Style regular = doc.addStyle( "regular", def);

    Style s = doc.addStyle( "italic" , regular );
    StyleConstants.setItalic( s, true);

    s = doc.addStyle( "bold", regular );
    StyleConstants.setBold( s, true );

    s = doc.addStyle( "colorRed", regular );
    StyleConstants.setForeground( s, Color.red);

    s = doc.addStyle( "small", regular );
    StyleConstants.setFontSize( s, 10 );

    s = doc.addStyle( "large", regular );
    StyleConstants.setFontSize( s, 16 );

    JScrollPane logScrollPane = new JScrollPane( logPane );
    logScrollPane.setVerticalScrollBarPolicy(
      JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );

    // The listener on the vertical bar keeps the newest appended text in view unless the user has
    // scrolled up.
    AutoScroller as = new AutoScroller( this, logScrollPane );
    logScrollPane.getVerticalScrollBar().addAdjustmentListener( as );

    // A 1x1 grid makes the scroll pane fill the whole panel.
    this.setLayout( new GridLayout( 1, 1) );
    this.add( logScrollPane );
  }

  /** Appends text to the log in the regular style */
  public final void appendText( String current ) {
    try {
        // Inserting at the current length appends. regularStyleName names the "regular" style
        // added in the constructor. If the insert fails, the message is printed and the text is
        // dropped.
        doc.insertString( doc.getLength(), current,
            doc.getStyle( regularStyleName ));
    }
    catch( BadLocationException e ) {
        System.err.println( "Couldn't insert initial text into text pane." );
    }
  }

  private SetupDialog workspace;
  private JTextArea textArea;
  private StyledDocument doc = null;
  private String errorStyleName = "error";
  private String warningStyleName = "warning";
  private String regularStyleName = "regular";
  private String boldStyleName = "bold";
  private String colorRedStyleName = "colorRed";
  private boolean trunc = false;

  private String[] headerText = {
           " # Copyright Acme Chip Works, 2017-2019," +
                 " All rights reserved. \n", "\n" };
  private String[] msgTypes = { "bold", "italic", "regular" };

}
