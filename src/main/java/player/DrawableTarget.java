/*
 * Render target that shows a drawable inside a view, with visibility control, a target binding
 * that takes a weak reference, and a release call.
 */
package player;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import render.RenderTarget;

public interface DrawableTarget extends RenderTarget
{
    void show();
    
    void setTarget(Object target, WeakReference weakReference, boolean visible);

    void setVisible(boolean visible);

    void setDrawable(Drawable drawable);

    View getView();

    void release();
}
