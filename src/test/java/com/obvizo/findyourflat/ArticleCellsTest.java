/*
 * Robolectric tests checking that two article list cells take their thumbnail placement, text
 * gravity and fonts from per-section settings. Each case builds UI params for a section id, hands
 * them to a freshly created cell's initUI, then checks the views against dimension resources and
 * the colours expected from the settings asset.
 */
package com.obvizo.findyourflat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.obvizo.v2.core.articles.list.views.ArticleListSlideshowCell2;
import com.obvizo.v2.core.articles.list.views.ArticleListSlideshowCell2.ArticleListClassicCellUIParams;
import com.obvizo.v2.core.articles.list.views.ArticleListVisuelsCell;
import com.obvizo.v2.core.articles.list.views.ArticleListVisuelsCell.ArticleListVisuelsCellUIParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleCellsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own Activity, created and
     * resumed by Robolectric, as context and resources.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Resources resources = activity.getResources();

    private static int horizontalGravity(int gravity) {
        // Masks out the vertical bits, so RIGHT combined with CENTER_VERTICAL still equals
        // Gravity.RIGHT.
        return gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private void assertFont(float sizeSp, int color, TextView view) {
        // getTextSize is in pixels, so the sp size is scaled first: 18 sp at scaledDensity 2
        // expects 36 px, and the 0.01 tolerance absorbs float rounding.
        assertEquals(sizeSp * resources.getDisplayMetrics().scaledDensity, view.getTextSize(), 0.01);
        assertEquals(color, view.getCurrentTextColor());
    }

    @Test
    public void slideshowCellFollowsItsSection() {
        // news: thumbnail RIGHT and WIDE, right to left
        ArticleListSlideshowCell2 cell = new ArticleListSlideshowCell2(activity);
        cell.initUI(new ArticleListClassicCellUIParams().generateParameters("news"));
        // The id of the icon view the cell exposes shows which side holds the thumbnail.
        assertEquals(R.id.article_icon_right, cell.getIconView().getId());
        // A wide thumbnail is recognised by its width matching the rectangle dimension.
        assertEquals(resources.getDimensionPixelSize(R.dimen.article_slideshow_icon_rectangle_w), cell.getIconView().getLayoutParams().width);
        assertEquals(Gravity.RIGHT, horizontalGravity(cell.getTitleView().getGravity()));
        assertEquals(Gravity.RIGHT, horizontalGravity(cell.getSubtitleView().getGravity()));
        // The expected sizes and colours are the news section's title and subtitle fonts.
        assertFont(18, 0xFF3E2723, cell.getTitleView());
        assertFont(14, 0xFF6D4C41, cell.getSubtitleView());

        // favorites: thumbnail LEFT and SQUARE, left to right
        cell = new ArticleListSlideshowCell2(activity);
        // Kept in a variable so the next case can reuse the same params with one field changed.
        ArticleListClassicCellUIParams params = new ArticleListClassicCellUIParams().generateParameters("favorites");
        cell.initUI(params);
        assertEquals(R.id.article_icon_left, cell.getIconView().getId());
        // A square thumbnail is recognised by its height matching the square dimension.
        assertEquals(resources.getDimensionPixelSize(R.dimen.article_slideshow_icon_square_h), cell.getIconView().getLayoutParams().height);
        assertEquals(Gravity.LEFT, horizontalGravity(cell.getTitleView().getGravity()));

        cell = new ArticleListSlideshowCell2(activity);
        // The change is made on the params already generated, not in the settings, and a fresh
        // cell receives them.
        params.mShowThumb = false;
        cell.initUI(params);
        // Without a thumbnail, the content still keeps the square thumbnail height as its minimum,
        // so the row does not shrink.
        assertEquals(resources.getDimensionPixelSize(R.dimen.article_slideshow_icon_square_h), cell.findViewById(R.id.cell_content).getMinimumHeight());
    }

    @Test
    public void visuelsCellFollowsItsSection() {
        ArticleListVisuelsCell cell = new ArticleListVisuelsCell(activity);
        cell.initUI(new ArticleListVisuelsCellUIParams().generateParameters("news"));
        // The infos background must be a plain ColorDrawable, or this cast fails.
        assertEquals(0xFFFFF8E1, ((ColorDrawable) cell.findViewById(R.id.cell_infos_container).getBackground()).getColor());
        assertFont(14, 0xFF6D4C41, cell.getSummaryView());
        assertFont(11, 0xFFBF360C, cell.getAuthorText());
        // Only the avatar's size is really checked: its colour is compared with itself, so any
        // colour passes.
        assertFont(17, cell.getAuthorAvatar().getCurrentTextColor(), cell.getAuthorAvatar());
        assertEquals(Gravity.RIGHT, horizontalGravity(cell.getSummaryView().getGravity()));
        // The author container is cast to LinearLayout to read its gravity, so it has to remain
        // one.
        assertEquals(Gravity.RIGHT, horizontalGravity(((android.widget.LinearLayout) cell.getAuthorContainer()).getGravity()));
    }
}
