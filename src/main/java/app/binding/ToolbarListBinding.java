/*
 * Binds a layout with a ConstraintLayout root that holds a frame container, a RecyclerView and a
 * toolbar. bind checks four children by resource ID, keeping three and only requiring the app bar.
 * It throws with the name of the first one absent. inflate inflates the layout and routes the new
 * root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The view passed to bind, cast to ConstraintLayout; returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar materialToolbar) {
        this.root = constraintLayout;
        this.frameContainer = frameLayout;
        this.recyclerView = recyclerView;
        this.toolbar = materialToolbar;
    }

    @NonNull
    public static ToolbarListBinding bind(@NonNull View view) {
        // Each lookup is preceded by setting i to its ID, so a failure at any step is reported
        // under the right name.
        int i = 2131361909;
        FrameLayout frameLayout = (FrameLayout) ViewBindingFinder.findChildViewById(2131361909, view);
        if (frameLayout != null) {
            i = 2131361974;
            // The app bar must exist but is not stored.
            if (((AppBarLayout) ViewBindingFinder.findChildViewById(2131361974, view)) != null) {
                i = 2131362828;
                RecyclerView recyclerView = (RecyclerView) ViewBindingFinder.findChildViewById(2131362828, view);
                if (recyclerView != null) {
                    i = 2131363010;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindingFinder.findChildViewById(2131363010, view);
                    if (materialToolbar != null) {
                        // The root is cast only after all four lookups pass. A root of another
                        // type throws ClassCastException here.
                        return new ToolbarListBinding((ConstraintLayout) view, frameLayout, recyclerView, materialToolbar);
                    }
                }
            }
        }
        // Example: if the toolbar lookup returns null, i holds 2131363010, and getResourceName
        // turns it into the name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the new root, not the parent, is what bind receives.
        View inflate = layoutInflater.inflate(2131558518, viewGroup, false);
        if (z) {
            // A true z needs a non-null viewGroup. The view is added before bind, so it stays
            // added if bind throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
