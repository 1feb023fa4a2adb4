package app.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Finds the views that the bindings look up: a descendant of the root with the given id, or null.
 */
public final class ViewBindingFinder {
  private ViewBindingFinder() {
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(@IdRes int id, @NonNull View rootView) {
    // Only the root's children and their descendants are searched, never the root itself. A root
    // that is not a ViewGroup yields null.
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    // Children are tried in order, so when an id repeats, the first match in child order wins.
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }
}
