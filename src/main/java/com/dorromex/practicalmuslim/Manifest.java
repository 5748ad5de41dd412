/*
 * Holds the app's custom maps permission name as a string constant.
 */
package com.dorromex.practicalmuslim;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.dorromex.practicalmuslim.permission.MAPS_RECEIVE";
    }
}
