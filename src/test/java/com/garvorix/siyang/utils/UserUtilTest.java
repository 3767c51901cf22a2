/*
 * Pins UserUtil's role lookups: the badge drawable for a role given as text, and the display name
 * for a role given as a number.
 */
package com.garvorix.siyang.utils;

import static org.junit.Assert.assertEquals;

import com.garvorix.suining.R;

import org.junit.Test;

public class UserUtilTest {

    @Test
    public void roleBadgesAndNames() {
        assertEquals(R.drawable.core_role_1, UserUtil.getUserRoles("1"));
        assertEquals(R.drawable.core_role_3, UserUtil.getUserRoles("3"));
        assertEquals(R.drawable.core_role_5, UserUtil.getUserRoles("5"));
        // Unknown, empty or missing roles fall back to the first badge.
        assertEquals(R.drawable.core_role_1, UserUtil.getUserRoles("9"));
        assertEquals(R.drawable.core_role_1, UserUtil.getUserRoles(""));
        assertEquals(R.drawable.core_role_1, UserUtil.getUserRoles(null));

        // Roles 1 and 2 have names, newbie and expert; 0 and 6 fall outside the named roles and
        // give an empty string rather than null.
        assertEquals("萌新", UserUtil.getUserRolesStr(1));
        assertEquals("达人", UserUtil.getUserRolesStr(2));
        assertEquals("", UserUtil.getUserRolesStr(0));
        assertEquals("", UserUtil.getUserRolesStr(6));
    }
}
