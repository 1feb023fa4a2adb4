/*
 * Binds a layout whose root is a MaterialCardView containing one required media3 PlayerView. bind
 * looks up the player by resource ID and throws with that ID's name if it is absent. inflate
 * inflates the layout and passes the result to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.card.MaterialCardView;

public final class PlayerCardBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final PlayerView playerView;

    public PlayerCardBinding(@NonNull MaterialCardView materialCardView, @NonNull PlayerView playerView) {
        this.rootView = materialCardView;
        this.playerView = playerView;
    }

    @NonNull
    public static PlayerCardBinding bind(@NonNull View view) {
        // There is only one lookup, so i always holds the player's ID when the throw is reached.
        int i = 2131362589;
        PlayerView playerView = (PlayerView) ViewBindingFinder.findChildViewById(2131362589, view);
        if (playerView != null) {
            // The root is cast only after the player is found. A non-card root throws
            // ClassCastException here.
            return new PlayerCardBinding((MaterialCardView) view, playerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlayerCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlayerCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached so the returned view is the card itself rather than the parent. A
        // true z needs a non-null viewGroup for the addView below.
        View inflate = layoutInflater.inflate(2131558521, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
