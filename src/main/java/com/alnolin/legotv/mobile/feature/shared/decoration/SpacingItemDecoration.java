/*
 * RecyclerView decoration that pads every item equally on all four sides by a fixed pixel amount,
 * given directly or read from a dimension resource.
 */
package com.alnolin.legotv.mobile.feature.shared.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingItemDecoration(Context context, int i) {
        // The int is a dimension resource id, converted to whole pixels before delegating.
        this(context.getResources().getDimensionPixelSize(i));
    }

    @Override public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Overwrites whatever super set, so two neighbouring items are separated by twice the
        // spacing (8px gives 16px) while outer edges get it once.
        rect.set(spacing, spacing, spacing, spacing);
    }
}
