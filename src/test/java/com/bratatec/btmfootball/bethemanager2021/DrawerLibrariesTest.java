package com.bratatec.btmfootball.bethemanager2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The libraries of the club screens (Club, Stadiums, userManager), used the way those screens use
 * them: the MaterialDrawer picker, the RoundCornerProgressBar and the RingProgressBar stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerLibrariesTest {

    private AppCompatActivity activityWithToolbar(Toolbar[] toolbar) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        toolbar[0] = new Toolbar(activity);
        root.addView(toolbar[0]);
        activity.setContentView(root);
        activity.setSupportActionBar(toolbar[0]);
        return activity;
    }

    @Test
    public void drawerSelectionFiresTheListenerWithTheItemIdentifier() {
        Toolbar[] toolbar = new Toolbar[1];
        AppCompatActivity activity = activityWithToolbar(toolbar);
        final List<Long> picked = new ArrayList<>();

        Drawer drawer = new DrawerBuilder().withActivity(activity).withToolbar(toolbar[0])
                .addDrawerItems(new SectionDrawerItem().withName("Choose a team"),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName("Alpha").withIdentifier(7).withDescription("A"),
                        new PrimaryDrawerItem().withName("Beta").withIdentifier(12).withDescription("B"))
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        picked.add(drawerItem.getIdentifier());
                        return false;
                    }
                })
                .build();
        drawer.setSelection(12);

        assertEquals(4, drawer.getDrawerItems().size());
        assertEquals(1, picked.size());
        assertEquals(12L, (long) picked.get(0));
        assertFalse(drawer.isDrawerOpen());
    }

    @Test
    public void roundCornerProgressBarHoldsItsProgress() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RoundCornerProgressBar bar = new RoundCornerProgressBar(activity, null);
        bar.setMax(70);
        bar.setProgress(35);
        assertEquals(35f, bar.getProgress(), 0f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ringProgressBarDrawsItsArcAndTellsTheListenerAtTheMaximum() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RingProgressBar ring = new RingProgressBar(activity);
        final int[] completed = new int[1];
        ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
            @Override
            public void progressToComplete() {
                completed[0]++;
            }
        });
        ring.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, 200, 200);

        ring.setProgress(25);
        assertEquals(0, completed[0]);
        Bitmap quarter = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(quarter));
        // The arc starts at the top and runs clockwise: at 25% the right edge is coloured and the
        // left edge still shows the grey track.
        int right = quarter.getPixel(190, 100);
        int left = quarter.getPixel(10, 100);
        assertEquals(Color.rgb(0xDD, 0xDD, 0xDD), left);
        assertNotEquals(left, right);
        assertNotEquals(Color.TRANSPARENT, right);

        ring.setProgress(150);
        assertEquals(1, completed[0]);
        Bitmap full = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(full));
        assertEquals(right, full.getPixel(10, 100));
    }
}
