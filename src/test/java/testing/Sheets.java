/*
 * Reads back the corner sizes that a bottom sheet dialog gives its content card, for tests that
 * check sheet shapes.
 */
package testing;

import android.app.Dialog;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.app.browse.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.List;

/** The corner sizes in dp of a bottom sheet's root card: top left, top right, bottom right, bottom left. */
public final class Sheets {
    public static List<Float> corners(Dialog sheet) {
        // design_bottom_sheet is the sheet's container; its first child must be a MaterialCardView
        // or the cast fails.
        View root = ((ViewGroup) sheet.findViewById(R.id.design_bottom_sheet)).getChildAt(0);
        ShapeAppearanceModel shape = ((MaterialCardView) root).getShapeAppearanceModel();
        // An empty rect suits absolute corner sizes; dividing by density turns pixels into dp, so
        // 42 px at density 2.625 gives 16 dp.
        RectF bounds = new RectF();
        float density = root.getResources().getDisplayMetrics().density;
        return List.of(shape.getTopLeftCornerSize().getCornerSize(bounds) / density,
                shape.getTopRightCornerSize().getCornerSize(bounds) / density,
                shape.getBottomRightCornerSize().getCornerSize(bounds) / density,
                shape.getBottomLeftCornerSize().getCornerSize(bounds) / density);
    }
}
