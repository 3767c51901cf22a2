package com.garvorix.siyang.utils;

import com.garvorix.suining.R;

/**
 * A user's role (the int stored as ralnoren_userRoles, 1 to 5): its badge and its name.
 */
public class UserUtil {
    private static final int[] BADGES = {
            R.drawable.core_role_1, R.drawable.core_role_2, R.drawable.core_role_3,
            R.drawable.core_role_4, R.drawable.core_role_5};
    private static final String[] NAMES = {"萌新", "达人", "红人", "明星", "传奇"};

    /** The badge drawable of a role given as text ("3"); role 1's badge when it isn't a known role. */
    public static int getUserRoles(String role) {
        int index = 0;
        try {
            int value = Integer.parseInt(role.trim());
            if (value >= 1 && value <= BADGES.length) {
                index = value - 1;
            }
        } catch (RuntimeException e) {
            // null or not a number: the first role's badge
        }
        return BADGES[index];
    }

    /** The role's name, "" when it isn't a known role. */
    public static String getUserRolesStr(int role) {
        return role >= 1 && role <= NAMES.length ? NAMES[role - 1] : "";
    }
}
