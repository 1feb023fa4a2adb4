/*
 * Binds a layout with a ConstraintLayout root that exposes a frame container, three buttons, a
 * toolbar and a ViewPager2. bind looks up nine children by resource ID in order and keeps six. An
 * app bar and two dividers must exist but are dropped. The first missing child triggers an
 * exception naming it. inflate funnels into bind after creating the view tree and optionally
 * attaching it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewBindingFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

/**
 * All fields are final and assigned once in the constructor.
 */
public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * firstButton, secondButton and thirdButton come from three separate IDs and follow lookup
     * order.
     */
    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    /**
     * The view passed to bind, cast to ConstraintLayout; returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The three buttons must be passed in lookup order, or the button fields end up swapped
     * without any error.
     */
    public TabPagerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull MaterialButton materialButton3, @NonNull MaterialToolbar materialToolbar, @NonNull ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.frameContainer = frameLayout;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
        this.toolbar = materialToolbar;
        this.viewPager = viewPager2;
    }

    /**
     * i is updated before each of the nine lookups, so the exception always names the child whose
     * lookup returned null.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View view) {
        int i = 2131361912;
        FrameLayout frameLayout = (FrameLayout) ViewBindingFinder.findChildViewById(2131361912, view);
        if (frameLayout != null) {
            i = 2131361975;
            // The app bar is required but not kept.
            if (((AppBarLayout) ViewBindingFinder.findChildViewById(2131361975, view)) != null) {
                i = 2131362342;
                MaterialButton materialButton = (MaterialButton) ViewBindingFinder.findChildViewById(2131362342, view);
                if (materialButton != null) {
                    i = 2131362347;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindingFinder.findChildViewById(2131362347, view);
                    if (materialButton2 != null) {
                        i = 2131362353;
                        MaterialButton materialButton3 = (MaterialButton) ViewBindingFinder.findChildViewById(2131362353, view);
                        if (materialButton3 != null) {
                            i = 2131362365;
                            // Both dividers must exist; neither is stored.
                            if (((MaterialDivider) ViewBindingFinder.findChildViewById(2131362365, view)) != null) {
                                i = 2131362366;
                                if (((MaterialDivider) ViewBindingFinder.findChildViewById(2131362366, view)) != null) {
                                    i = 2131363011;
                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindingFinder.findChildViewById(2131363011, view);
                                    if (materialToolbar != null) {
                                        i = 2131363042;
                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindingFinder.findChildViewById(2131363042, view);
                                        if (viewPager2 != null) {
                                            // The root is cast only after every lookup passes. A
                                            // root that is not a ConstraintLayout throws
                                            // ClassCastException here.
                                            return new TabPagerBinding((ConstraintLayout) view, frameLayout, materialButton, materialButton2, materialButton3, materialToolbar, viewPager2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only the second divider is absent, i was last set to 2131362366, and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates unattached so bind receives the new root rather than the parent. viewGroup
        // still provides layout params.
        View inflate = layoutInflater.inflate(2131558520, viewGroup, false);
        if (z) {
            // Reached only when z is true, which requires a non-null viewGroup. If bind then
            // throws, the view remains added.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
