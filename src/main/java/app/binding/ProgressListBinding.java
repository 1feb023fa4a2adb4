/*
 * Binds a layout with a ConstraintLayout root that exposes a button, a Group, a ProgressBar and a
 * RecyclerView. bind checks seven children by resource ID in a fixed order. It keeps four of them
 * and only requires the two text views and the image view. The first absent child ends the search
 * with an exception naming it. inflate creates the view tree from a layout resource, optionally
 * adds it to a parent, and then binds it.
 */
package app.binding;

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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ProgressListBinding implements ViewBinding {

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Stores the references without checking them; bind is what ensures each was found.
     */
    public ProgressListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull Group group, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.actionButton = materialButton;
        this.contentGroup = group;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Example: if the ProgressBar lookup returns null, i was last set to 2131362778, and the
     * thrown message carries that ID's resource name.
     */
    @NonNull
    public static ProgressListBinding bind(@NonNull View view) {
        int i = 2131362038;
        MaterialButton materialButton = (MaterialButton) ViewBindingFinder.findChildViewById(2131362038, view);
        if (materialButton != null) {
            // The root is cast right after the first child is found. A wrong root type therefore
            // throws ClassCastException before the remaining six lookups run.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = 2131362256;
            Group group = (Group) ViewBindingFinder.findChildViewById(2131362256, view);
            if (group != null) {
                i = 2131362671;
                // The two text views and the image view below must exist but are not stored.
                if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362671, view)) != null) {
                    i = 2131362676;
                    if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362676, view)) != null) {
                        i = 2131362778;
                        ProgressBar progressBar = (ProgressBar) ViewBindingFinder.findChildViewById(2131362778, view);
                        if (progressBar != null) {
                            i = 2131362829;
                            RecyclerView recyclerView = (RecyclerView) ViewBindingFinder.findChildViewById(2131362829, view);
                            if (recyclerView != null) {
                                i = 2131362904;
                                if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362904, view)) != null) {
                                    // Reached only after every one of the seven lookups succeeded.
                                    return new ProgressListBinding(constraintLayout, materialButton, group, progressBar, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so bind gets the new root rather than the parent. When
        // z is true the view is added afterwards, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131558519, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // If bind throws here, a view added in the previous step stays in the parent.
        return bind(inflate);
    }
}
