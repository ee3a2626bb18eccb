/*
 * Holds the names of two custom permissions as string constants inside a nested permission class.
 */
package com.talmelio.mobile.fly.google;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.talmelio.mobile.fly.google.permission.C2D_MESSAGE";
        public static final String ReadSharedData2="com.talmelio.permission.ReadSharedData2";
    }
}
