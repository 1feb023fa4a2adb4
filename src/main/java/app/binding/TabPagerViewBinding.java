/*
 * Binds the tab_pager_view layout and exposes a content container, an action button, a TabLayout,
 * a plain View and a ViewPager2, along with the ConstraintLayout root. inflate builds the views
 * and defers to bind. bind searches eleven child IDs in order, returns a binding when all are
 * present, and otherwise throws a NullPointerException naming the first absent ID. Field values
 * come only from bind's lookups, so the layout must keep every one of those IDs for binding to
 * succeed.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TabPagerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Holds the MaterialButton with the ID button.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the view found under tab_top_divider. Because it is typed as View, any view class at
   * that ID satisfies the binding.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are assigned by position. A caller that swaps two parameters of the same type would
   * not be caught by the compiler.
   */
  public TabPagerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull MaterialButton actionButton,
      @NonNull TabLayout tabLayout, @NonNull View dividerView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.actionButton = actionButton;
    this.tabLayout = tabLayout;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The inflater returns the inflated root, not parent,
    // because attach is false here.
    View root = inflater.inflate(R.layout.tab_pager_view, parent, false);
    if (attachToParent) {
      // Reaching this with a null parent throws, so attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // The ViewStub with ID content is checked first, so it must still be in the tree when bind
    // runs. If it is absent, id stays at R.id.content and none of the other ten IDs are searched.
    missingId: {
      id = R.id.content;
      ViewStub content = ViewBindingFinder.findChildViewById(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindingFinder.findChildViewById(id, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton actionButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindingFinder.findChildViewById(id, rootView);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindingFinder.findChildViewById(id, rootView);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_text;
      MaterialTextView emptyText = ViewBindingFinder.findChildViewById(id, rootView);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_title;
      MaterialTextView emptyTitle = ViewBindingFinder.findChildViewById(id, rootView);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindingFinder.findChildViewById(id, rootView);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindingFinder.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_top_divider;
      View tabTopDivider = ViewBindingFinder.findChildViewById(id, rootView);
      if (tabTopDivider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindingFinder.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // tabTopDivider fills dividerView, and contentContainer, actionButton, tabLayout and
      // viewPager go in constructor order.
      return new TabPagerViewBinding((ConstraintLayout) rootView, contentContainer, actionButton,
          tabLayout, tabTopDivider, viewPager);
    }
    // The resource name of the last ID tried, which is the one whose lookup returned null, becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
