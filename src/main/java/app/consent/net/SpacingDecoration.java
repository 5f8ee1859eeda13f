package app.consent.net;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item equal left, right and bottom spacing. Only position 0 gets top spacing, so the
 * gaps between items stay single rather than doubled.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // apply a spacing of "spacing" px to all left right and bottom sides
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        // only the first view also gets spacing at its top
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }
}
