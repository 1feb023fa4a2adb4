/*
 * Binds a drawable target to a given view.
 */
package player;

import android.view.View;

public interface ViewTransformer
{
    void bindView(DrawableTarget target, View view);
}
