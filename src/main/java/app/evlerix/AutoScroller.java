/*
 * Keeps a scroll pane's vertical view pinned to the bottom as content grows, unless the user has
 * dragged it away from the bottom. The flag is recorded during drags and used on other
 * adjustments.
 */
package app.evlerix;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JScrollPane;

final class AutoScroller implements AdjustmentListener {
  AutoScroller( LogPanel panel, JScrollPane scrollPane) {
    this.panel = panel;
    this.scrollPane = scrollPane;
    scrollModel = scrollPane.getVerticalScrollBar().getModel();
    isDown = true;
  }

  public final void adjustmentValueChanged( AdjustmentEvent e ) {

    // While the user drags, remember whether the view ends at the maximum (value 400 + extent 100
    // == maximum 500 means bottom). Other adjustments, such as appended text, jump to the maximum
    // only if that flag is set.
    if( !scrollModel.getValueIsAdjusting() ) {
      if(isDown)
        scrollModel.setValue( scrollModel.getMaximum() );
    }
    else
      isDown = ((scrollModel.getValue() + scrollModel.getExtent()) ==
                         scrollModel.getMaximum() );
  }

  private BoundedRangeModel scrollModel;
  private boolean isDown;
  private JScrollPane scrollPane;
  private LogPanel panel;
}
