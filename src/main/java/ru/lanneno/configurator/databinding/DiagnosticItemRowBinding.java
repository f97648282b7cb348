/*
 * Binds one diagnostic row, a RelativeLayout holding a label text view and a value text view.
 * inflate builds the row and passes it to bind. bind finds both children by id, label first, then
 * value, and throws naming the first one that is absent. ActivityMainBinding also calls bind
 * directly on rows it has already found inside its own layout, so this class serves both
 * standalone inflation and rows nested in activity_main.
 */
package ru.lanneno.configurator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanneno.configurator.R;

public final class DiagnosticItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView diagLabel;

  @NonNull
  public final TextView diagValue;

  private DiagnosticItemRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView diagLabel,
      @NonNull TextView diagValue) {
    this.rootView = rootView;
    this.diagLabel = diagLabel;
    this.diagValue = diagValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosticItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosticItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the row itself. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.diagnostic_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosticItemRowBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names the missing child. For a row lacking only
    // diagValue, the message ends in id/diagValue.
    int id;
    missingId: {
      id = R.id.diagLabel;
      TextView diagLabel = ViewBindings.findChildViewById(rootView, id);
      if (diagLabel == null) {
        break missingId;
      }

      id = R.id.diagValue;
      TextView diagValue = ViewBindings.findChildViewById(rootView, id);
      if (diagValue == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. A root that is not a RelativeLayout but
      // still has both children throws ClassCastException, not the missing-view error.
      return new DiagnosticItemRowBinding((RelativeLayout) rootView, diagLabel, diagValue);
    }
    // Reached only through a break; getResourceName resolves id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
