// Stand-in for androidx.appcompat's Toolbar, which no registry reachable here serves: the
// framework Toolbar under the name the layout and binding use, so that the activity makes it its
// action bar with setActionBar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
  public Toolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
