/*
 * Binds a settings-style layout with a ConstraintLayout root. It exposes a CustomButtonAppGuide,
 * six section layouts, a switch and a toolbar. bind checks twenty-nine children by resource ID in
 * a fixed order and throws with the name of the first absent one. Nine references plus the root
 * are kept. The other twenty, which are an app bar, a seventh layout, nine image views and nine
 * text views, only have to exist. Both inflate overloads create the tree from a layout resource
 * and end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.presentation.ui.customViews.CustomButtonAppGuide;

/**
 * Fields are final and set once, so a binding always points at the tree it was built from.
 */
public final class SettingsBinding implements ViewBinding {

    /**
     * Comes from the second lookup, cast to CustomButtonAppGuide. A view of another type under
     * that ID throws ClassCastException in bind.
     */
    @NonNull
    public final CustomButtonAppGuide appGuideButton;

    /**
     * The view passed to bind, cast to ConstraintLayout; returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * sectionOne through sectionSix are filled in lookup order, not in the alphabetical order they
     * are declared in here. sectionFive holds the fifth layout found.
     */
    @NonNull
    public final ConstraintLayout sectionFive;

    @NonNull
    public final ConstraintLayout sectionFour;

    /**
     * Holds the first of six consecutive ConstraintLayout lookups, the one under 2131362068.
     */
    @NonNull
    public final ConstraintLayout sectionOne;

    /**
     * Holds the sixth kept layout, under 2131362073. The layout under the next ID is required but
     * not stored.
     */
    @NonNull
    public final ConstraintLayout sectionSix;

    @NonNull
    public final ConstraintLayout sectionThree;

    @NonNull
    public final ConstraintLayout sectionTwo;

    /**
     * Found after all nine image views, so a missing image view is reported before a missing
     * switch.
     */
    @NonNull
    public final MaterialSwitch switchToggle;

    /**
     * The last child bind looks up.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Argument order matters. constraintLayout2 through constraintLayout7 go to sectionOne through
     * sectionSix in sequence, so swapping arguments would point the fields at the wrong sections
     * without any error.
     */
    public SettingsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomButtonAppGuide customButtonAppGuide, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7, @NonNull MaterialSwitch materialSwitch, @NonNull MaterialToolbar materialToolbar) {
        this.root = constraintLayout;
        this.appGuideButton = customButtonAppGuide;
        this.sectionOne = constraintLayout2;
        this.sectionTwo = constraintLayout3;
        this.sectionThree = constraintLayout4;
        this.sectionFour = constraintLayout5;
        this.sectionFive = constraintLayout6;
        this.sectionSix = constraintLayout7;
        this.switchToggle = materialSwitch;
        this.toolbar = materialToolbar;
    }

    /**
     * Writes each ID into i just before its lookup. The first null leaves the nested ifs and
     * reaches the throw with i still naming that child, and later lookups never run.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        int i = 2131361972;
        // The app bar must exist but is not kept.
        if (((AppBarLayout) ViewBindingFinder.findChildViewById(2131361972, view)) != null) {
            i = 2131362042;
            CustomButtonAppGuide customButtonAppGuide = (CustomButtonAppGuide) ViewBindingFinder.findChildViewById(2131362042, view);
            if (customButtonAppGuide != null) {
                i = 2131362068;
                // The six layouts found from here through 2131362073 are kept in lookup order and
                // become sectionOne to sectionSix.
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindingFinder.findChildViewById(2131362068, view);
                if (constraintLayout != null) {
                    i = 2131362069;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindingFinder.findChildViewById(2131362069, view);
                    if (constraintLayout2 != null) {
                        i = 2131362070;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindingFinder.findChildViewById(2131362070, view);
                        if (constraintLayout3 != null) {
                            i = 2131362071;
                            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindingFinder.findChildViewById(2131362071, view);
                            if (constraintLayout4 != null) {
                                i = 2131362072;
                                ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindingFinder.findChildViewById(2131362072, view);
                                if (constraintLayout5 != null) {
                                    i = 2131362073;
                                    ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindingFinder.findChildViewById(2131362073, view);
                                    if (constraintLayout6 != null) {
                                        i = 2131362074;
                                        // A seventh ConstraintLayout is required but, unlike the
                                        // six before it, not stored.
                                        if (((ConstraintLayout) ViewBindingFinder.findChildViewById(2131362074, view)) != null) {
                                            i = 2131362664;
                                            // This text view is required and dropped; eight more
                                            // text views are checked after the switch.
                                            if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362664, view)) != null) {
                                                i = 2131362867;
                                                // Nine image view lookups start here. All are
                                                // required and none is kept.
                                                if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362867, view)) != null) {
                                                    i = 2131362868;
                                                    if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362868, view)) != null) {
                                                        i = 2131362869;
                                                        if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362869, view)) != null) {
                                                            i = 2131362870;
                                                            if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362870, view)) != null) {
                                                                i = 2131362874;
                                                                if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362874, view)) != null) {
                                                                    i = 2131362896;
                                                                    if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362896, view)) != null) {
                                                                        i = 2131362897;
                                                                        if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362897, view)) != null) {
                                                                            i = 2131362907;
                                                                            if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362907, view)) != null) {
                                                                                i = 2131362908;
                                                                                if (((ShapeableImageView) ViewBindingFinder.findChildViewById(2131362908, view)) != null) {
                                                                                    i = 2131362950;
                                                                                    MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindingFinder.findChildViewById(2131362950, view);
                                                                                    if (materialSwitch != null) {
                                                                                        i = 2131362987;
                                                                                        // The eight text views from here to 2131362995 must
                                                                                        // exist; none is stored.
                                                                                        if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362987, view)) != null) {
                                                                                            i = 2131362988;
                                                                                            if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362988, view)) != null) {
                                                                                                i = 2131362989;
                                                                                                if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362989, view)) != null) {
                                                                                                    i = 2131362990;
                                                                                                    if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362990, view)) != null) {
                                                                                                        i = 2131362991;
                                                                                                        if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362991, view)) != null) {
                                                                                                            i = 2131362993;
                                                                                                            if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362993, view)) != null) {
                                                                                                                i = 2131362994;
                                                                                                                if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362994, view)) != null) {
                                                                                                                    i = 2131362995;
                                                                                                                    if (((MaterialTextView) ViewBindingFinder.findChildViewById(2131362995, view)) != null) {
                                                                                                                        i = 2131363008;
                                                                                                                        // The toolbar is the last lookup. Once it is found,
                                                                                                                        // only the root cast can still fail.
                                                                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindingFinder.findChildViewById(2131363008, view);
                                                                                                                        if (materialToolbar != null) {
                                                                                                                            // The root is cast to ConstraintLayout only here. A
                                                                                                                            // root of another type throws ClassCastException
                                                                                                                            // after all twenty-nine lookups pass.
                                                                                                                            return new SettingsBinding((ConstraintLayout) view, customButtonAppGuide, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, materialSwitch, materialToolbar);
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
        // Example: with every child present except the toolbar, i holds 2131363008 here, and the
        // message carries that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout params from the XML are not applied, as for any
        // inflation with a null parent.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot false keeps the return value as the new root. The parent, if given, still
        // supplies layout params.
        View inflate = layoutInflater.inflate(2131558515, viewGroup, false);
        // A true z requires a non-null viewGroup. A later failure in bind leaves the added view in
        // place.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
