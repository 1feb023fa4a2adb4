/*
 * Animates ViewPager2 pages by their offset from the centre. Mode 0 shrinks off-centre pages
 * vertically, and any other mode tilts them about a bottom corner. The mode is fixed at
 * construction and read on every transformPage call.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PageTransformer implements ViewPager2.PageTransformer
{
    public final int mode;

    public PageTransformer(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void transformPage(View view, float offset)
    {
        // Mode 0 scales the page vertically; any other mode rotates it around a side pivot.
        float value = this.mode == 0 ? 0.8f + (1 - Math.abs(offset)) * 0.2f: 20.0f * offset;
        if (this.mode == 0)
        {
            view.setScaleY(value);
            return;
        } else {
            // Pages left of centre pivot on their right edge and the rest on their left edge, so
            // each tilts about its bottom corner.
            view.setPivotX(offset < 0 ? view.getWidth(): 0f);
            view.setPivotY(1f * view.getHeight());
            view.setRotation(value);
            return;
        }
    }
}
