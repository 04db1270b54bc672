/*
 * Robolectric tests of the app's layout rules: how the two grid layout managers pick their span
 * counts, how grid spacing is split between columns, how the aspect-ratio image view sizes itself,
 * and when views give up their adapter or start an animation. Grids are built in a bare activity
 * from cells whose minimum height is set when bound, and are laid out at an exact width and a
 * 2000px height so the cells exist as children. Each expected number in the checks is traced from
 * those widths and heights.
 */
package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LayoutRulesTest {
    /**
     * A bare Activity hosts the views; its setContentView attaches a grid to a window, which the
     * detach test relies on.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** An adapter of plain cells, each asking for the given height. */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> cells(final int... heights) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                // MATCH_PARENT width lets the layout manager give each cell its span's width,
                // while WRAP_CONTENT height lets the minimum height set at bind time decide the
                // height.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setMinimumHeight(heights[position]);
            }

            @Override
            public int getItemCount() {
                return heights.length;
            }
        };
    }

    private RecyclerView grid(RecyclerView.LayoutManager manager, int width, int... heights) {
        // Every grid is a DetachingRecyclerView, so the detach test can build its grid with this
        // same helper.
        RecyclerView grid = new DetachingRecyclerView(activity);
        activity.setContentView(grid);
        grid.setLayoutManager(manager);
        grid.setAdapter(cells(heights));
        layOut(grid, width);
        return grid;
    }

    private static void layOut(RecyclerView grid, int width) {
        // The fixed 2000px height leaves room for every row of these small adapters.
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, width, 2000);
    }

    @Test
    @Config(qualifiers = "sw600dp-w1200dp-h800dp-mdpi")
    public void columnGridOnATabletKeepsColumnsNearTheScreensShare() {
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 3);
        RecyclerView grid = grid(manager, 2000);
        // A third of the 1200px screen is 400: a 2000px grid gets 5 columns, a 1000px grid 3.
        assertEquals(5, manager.computeSpanCount(3));
        // After a relayout at 1000px the count drops, so the span count follows the grid's current
        // width.
        layOut(grid, 1000);
        assertEquals(3, manager.computeSpanCount(3));
    }

    @Test
    public void columnGridOnAPhoneKeepsTheSuggestedCount() {
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 3);
        grid(manager, 2000);
        assertEquals(3, manager.computeSpanCount(3));
    }

    @Test
    public void adaptiveGridPicksSpansFromWidthAndHoldsCellsToTheAspectRatios() {
        AdaptiveGridLayoutManager fill = new AdaptiveGridLayoutManager(activity, 100, 250, 1, 0.5f, 2f, true);
        RecyclerView grid = grid(fill, 600, 1000, 300, 1, 10, 10, 10);
        // With these settings a 600px grid gets three spans, so each cell is 200 wide.
        assertEquals(3, fill.getSpanCount());
        // Cells are 200 wide: at most 400 and at least 100 high; a row takes its highest cell.
        assertEquals(400, grid.getChildAt(0).getHeight());
        // The second row asks for 10 at most, and the lower bound of 100 raises it.
        assertEquals(100, grid.getChildAt(3).getHeight());

        // With the last argument false the same width gives 6 spans, and raising the fourth
        // argument from 1 to 4 gives 4 spans instead of 3.
        assertEquals(6, new AdaptiveGridLayoutManager(activity, 100, 250, 1, 0.5f, 2f, false).spanCountFor(600));
        assertEquals(4, new AdaptiveGridLayoutManager(activity, 100, 250, 4, 0.5f, 2f, true).spanCountFor(600));
    }

    @Test
    public void gridSpacingSharesTheGapsBetweenColumns() {
        // Three columns over 900px with spacing 9: the two 9px gaps are shared out so that each
        // column gives up 6px in all.
        RecyclerView grid = grid(new android.support.v7.widget.GridLayoutManager(activity, 3), 900, 10, 10, 10, 10);
        grid.addItemDecoration(new GridSpacingDecoration(activity, 9f));
        layOut(grid, 900);
        RecyclerView.LayoutManager lm = grid.getLayoutManager();
        // Each row is {left, right, top}: columns go 0/6, 3/3 and 6/0, and only the fourth cell,
        // the first of the second row, gets a 9px top gap.
        int[][] expected = { { 0, 6, 0 }, { 3, 3, 0 }, { 6, 0, 0 }, { 0, 6, 9 } };
        for (int i = 0; i < expected.length; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(expected[i][0], lm.getLeftDecorationWidth(cell));
            assertEquals(expected[i][1], lm.getRightDecorationWidth(cell));
            assertEquals(expected[i][2], lm.getTopDecorationHeight(cell));
        }
    }

    @Test
    public void detachingRecyclerViewDropsItsAdapter() {
        RecyclerView grid = grid(new android.support.v7.widget.LinearLayoutManager(activity), 300, 10);
        // Replacing the content view detaches the grid from the window, and the test expects its
        // adapter to be null afterwards.
        activity.setContentView(new View(activity));
        assertNull(grid.getAdapter());
    }

    @Test
    public void aspectRatioImageViewFitsTheDrawableAndTheAncestorCap() {
        FrameLayout page = new FrameLayout(activity);
        // The page carries the id the photo names as parentViewId, and a fixed 400px height.
        page.setId(R.id.photo_page);
        page.setLayoutParams(new ViewGroup.LayoutParams(300, 400));
        AspectRatioImageView photo = new AspectRatioImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatioMode, "3")
                .addAttribute(R.attr.heightRatio, "0.5")
                .addAttribute(R.attr.parentViewId, "@id/photo_page")
                .build());
        page.addView(photo);
        // A 100x200 bitmap gives a drawable one part wide to two parts high.
        photo.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)));

        photo.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Half the page's 400 caps the height at 200, so the 1:2 photo is 100 wide.
        assertEquals(100, photo.getMeasuredWidth());
        assertEquals(200, photo.getMeasuredHeight());

        // In a window with no ancestor of that id, the walk ends at the window root and no cap applies.
        page.setId(View.NO_ID);
        activity.setContentView(page);
        photo.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Uncapped, the full 400px height gives the 1:2 photo a width of 200.
        assertEquals(200, photo.getMeasuredWidth());
        assertEquals(400, photo.getMeasuredHeight());
    }

    @Test
    public void animationStarterLeavesHiddenViewsAlone() {
        View view = new View(activity);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        view.setVisibility(View.GONE);
        // A GONE view gets no animation started.
        new AnimationStarter(view, fade).run();
        assertNull(view.getAnimation());
        view.setVisibility(View.VISIBLE);
        new AnimationStarter(view, fade).run();
        // Once the view is visible, the same animation is attached to it.
        assertSame(fade, view.getAnimation());
    }
}
