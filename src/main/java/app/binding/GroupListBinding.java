/*
 * Binds a layout whose root is a ConstraintLayout, keeping a button, a Group and a RecyclerView.
 * inflate inflates the layout and passes the new root to bind. bind checks six children by
 * resource ID in order and throws with the name of the first absent one. Two text views and an
 * image view only have to exist. The root is cast last, inside the constructor call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class GroupListBinding implements ViewBinding {

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The view passed to bind, cast to ConstraintLayout; returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Stores the references without checks; bind is the path that ensures none is missing.
     */
    public GroupListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull Group group, @NonNull RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.actionButton = materialButton;
        this.contentGroup = group;
        this.recyclerView = recyclerView;
    }

    /**
     * i is set before each lookup so the exception names the child that failed. For example, a
     * null RecyclerView lookup leaves i at 2131362830.
     */
    @NonNull
    public static GroupListBinding bind(@NonNull View view) {
        int i = 2131362030;
        MaterialButton materialButton = (MaterialButton) ViewBindingFinder.findChildViewById(2131362030, view);
        if (materialButton != null) {
            i = 2131362255;
            Group group = (Group) ViewBindingFinder.findChildViewById(2131362255, view);
            if (group != null) {
                i = 2131362674;
                // The two text views and the image view below are required but not stored.
                if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362674, view)) != null) {
                    i = 2131362675;
                    if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362675, view)) != null) {
                        i = 2131362830;
                        RecyclerView recyclerView = (RecyclerView) ViewBindingFinder.findChildViewById(2131362830, view);
                        if (recyclerView != null) {
                            i = 2131362903;
                            if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362903, view)) != null) {
                                // The root is cast only here, after all six lookups. A root of
                                // another type therefore fails with ClassCastException instead of
                                // the missing-view message.
                                return new GroupListBinding((ConstraintLayout) view, materialButton, group, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static GroupListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static GroupListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflater returns the new root, not the parent. viewGroup is
        // still used for layout params.
        View inflate = layoutInflater.inflate(2131558517, viewGroup, false);
        // A true z requires a non-null viewGroup. If bind then throws, the view stays added.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
