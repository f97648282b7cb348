// Stand-in for androidx.viewbinding's ViewBinding, which no registry reachable here serves:
// only what the generated bindings call.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
