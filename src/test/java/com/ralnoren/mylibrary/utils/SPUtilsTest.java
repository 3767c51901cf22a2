package com.ralnoren.mylibrary.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void getReturnsTheDefaultsTypeAndNullRemoves() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("", SPUtils.get(c, "operId", ""));
        assertEquals(1, SPUtils.get(c, "ralnoren_userRoles", 1));

        SPUtils.put(c, "operId", "u7");
        SPUtils.put(c, "ralnoren_userRoles", 3);
        SPUtils.put(c, "flag", true);
        SPUtils.put(c, "time", 5L);
        SPUtils.put(c, "ratio", 0.5f);
        SPUtils.put(c, "distance", 2.25);

        assertEquals("u7", SPUtils.get(c, "operId", ""));
        assertEquals(3, SPUtils.get(c, "ralnoren_userRoles", 1));
        assertEquals(true, SPUtils.get(c, "flag", false));
        assertEquals(5L, SPUtils.get(c, "time", 0L));
        assertEquals(0.5f, SPUtils.get(c, "ratio", 0f));
        assertEquals("2.25", SPUtils.get(c, "distance", ""));
        // One file, "ralnoren", whatever context asks.
        assertEquals("u7", c.getSharedPreferences("ralnoren", Context.MODE_PRIVATE).getString("operId", null));

        SPUtils.put(c, "operId", null);
        assertEquals("", SPUtils.get(c, "operId", ""));
    }
}
