/*
 * Holds this app's package-scoped permission name as a string constant.
 */
package com.beldavan.penguinlife;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.beldavan.penguinlife.permission.C2D_MESSAGE";
    }
}
