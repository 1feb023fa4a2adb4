/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout,
 * and builds them in one pass. Either inflate overload inflates the layout resource and hands the
 * new root to bind. bind looks up each required child by resource ID in a fixed order and stops
 * with an exception at the first one that is absent. Sixteen children are checked. Seven of them,
 * plus the root, are kept in final fields, while the rest only have to exist. getRoot returns the
 * root so callers can add it to a parent or set it as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewBindingFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * All fields are final and set once by the constructor, so a binding stays tied to the single view
 * tree it was built from; a new tree needs a new bind call.
 */
public final class CoordinatorPagerBinding implements ViewBinding {

    /**
     * Same object as the view passed to bind, cast to CoordinatorLayout; this is what getRoot
     * returns.
     */
    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    /**
     * bind requires two Group children; only the second one it looks up is stored here.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Stored as a plain View with no cast, so any widget type under that ID is accepted.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the references without checking them; going through bind is what guarantees each one
     * was actually found.
     */
    public CoordinatorPagerBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frameLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull Group group, @NonNull TabLayout tabLayout, @NonNull View view, @NonNull ViewPager2 viewPager2) {
        this.coordinatorRoot = coordinatorLayout;
        this.frameContainer = frameLayout;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.contentGroup = group;
        this.tabLayout = tabLayout;
        this.overlayView = view;
        this.viewPager = viewPager2;
    }

    /**
     * Each lookup first writes its ID into i. When a check fails, control falls out of the nested
     * ifs with i naming the first missing child, and the exception reports that name. Checks stop
     * at the first failure, so later children are never looked up.
     */
    @NonNull
    public static CoordinatorPagerBinding bind(@NonNull View view) {
        int i = 2131361913;
        FrameLayout frameLayout = (FrameLayout) ViewBindingFinder.findChildViewById(2131361913, view);
        if (frameLayout != null) {
            i = 2131362027;
            MaterialButton materialButton = (MaterialButton) ViewBindingFinder.findChildViewById(2131362027, view);
            if (materialButton != null) {
                i = 2131362031;
                MaterialButton materialButton2 = (MaterialButton) ViewBindingFinder.findChildViewById(2131362031, view);
                if (materialButton2 != null) {
                    i = 2131362078;
                    // Must exist, but the result is discarded after the null check.
                    if (((ConstraintLayout) ViewBindingFinder.findChildViewById(2131362078, view)) != null) {
                        // The root is cast only after the first four children are found. A root
                        // that is not a CoordinatorLayout therefore throws ClassCastException here
                        // rather than the missing-view exception.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        i = 2131362253;
                        // This Group must exist but is dropped; the Group under the next ID is the
                        // one stored.
                        if (((Group) ViewBindingFinder.findChildViewById(2131362253, view)) != null) {
                            i = 2131362254;
                            Group group = (Group) ViewBindingFinder.findChildViewById(2131362254, view);
                            if (group != null) {
                                i = 2131362318;
                                if (((LinearLayout) ViewBindingFinder.findChildViewById(2131362318, view)) != null) {
                                    i = 2131362666;
                                    // The four text views, the animation view and the image view
                                    // checked from here on are required but none is kept.
                                    if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362666, view)) != null) {
                                        i = 2131362667;
                                        if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362667, view)) != null) {
                                            i = 2131362672;
                                            if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362672, view)) != null) {
                                                i = 2131362673;
                                                if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362673, view)) != null) {
                                                    i = 2131362900;
                                                    if (((LottieAnimationView) ViewBindingFinder.findChildViewById(2131362900, view)) != null) {
                                                        i = 2131362902;
                                                        if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362902, view)) != null) {
                                                            i = 2131362953;
                                                            TabLayout tabLayout = (TabLayout) ViewBindingFinder.findChildViewById(2131362953, view);
                                                            if (tabLayout != null) {
                                                                i = 2131363039;
                                                                // No cast here, which matches the View-typed
                                                                // overlayView field.
                                                                View overlay = ViewBindingFinder.findChildViewById(2131363039, view);
                                                                if (overlay != null) {
                                                                    i = 2131363054;
                                                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindingFinder.findChildViewById(2131363054, view);
                                                                    if (viewPager2 != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null.
                                                                        return new CoordinatorPagerBinding(coordinatorLayout, frameLayout, materialButton, materialButton2, group, tabLayout, overlay, viewPager2);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first button lookup returns null, i still holds 2131362027 from the
        // assignment just before it. getResourceName then turns that ID into the resource name
        // shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CoordinatorPagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout params from the XML are not applied.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the CoordinatorLayout stored by bind.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.coordinatorRoot;
    }

    /**
     * Passing true for z requires a non-null viewGroup, because addView is called on it.
     */
    @NonNull
    public static CoordinatorPagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflates with attachToRoot false, even when z is true. Inflating with true would
        // return the parent instead of the new root, and bind needs the new root. viewGroup is
        // still passed so the inflater can build layout params from it.
        View inflate = layoutInflater.inflate(2131558522, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the add, so if a child is missing the exception is thrown with the view
        // already in the parent.
        return bind(inflate);
    }
}
