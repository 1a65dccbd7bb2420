package com.obvizo.findyourflat;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarksScreenTest {

    @Test
    public void startShowsTheBookmarksSection() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = activity.findViewById(R.id.boorkmarks_list);
        assertEquals(View.INVISIBLE, list.getVisibility());
    }
}
