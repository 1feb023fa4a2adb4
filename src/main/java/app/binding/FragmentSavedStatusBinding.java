/*
 * Gives typed access to the saved-status screen's root, list, progress bar and content group.
 * inflate creates the layout unattached, attaches it on request and passes it to bind. bind
 * resolves the list, the progress bar and the group by id, in that order. It constructs the
 * binding only when all three exist; otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

/**
 * Binds the fragment_saved_status layout: the saved list, its progress bar and the empty state.
 */
public final class FragmentSavedStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group contentGroup;

  public FragmentSavedStatusBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull ProgressBar progressBar, @NonNull Group contentGroup) {
    this.rootView = rootView;
    this.list = list;
    this.progressBar = progressBar;
    this.contentGroup = contentGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so the layout gets its params without being attached and
    // root stays the inflated layout.
    View root = inflater.inflate(R.layout.fragment_saved_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedStatusBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; a break out of missingId leaves it on the view that was
    // not found, and the code after the block reports that view.
    int id;
    missingId: {
      id = R.id.listFragmentSavedStatus;
      RecyclerView list = ViewBindingFinder.findChildViewById(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBarFragmentSavedStatus;
      ProgressBar progressBar = ViewBindingFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.contentGroupFragmentSavedStatus;
      Group contentGroup = ViewBindingFinder.findChildViewById(id, rootView);
      if (contentGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentSavedStatusBinding((ConstraintLayout) rootView, list, progressBar,
          contentGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
