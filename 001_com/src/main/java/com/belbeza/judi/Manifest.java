/*
 * Declares one permission name as a string constant, nested under a permission class.
 */
package com.belbeza.judi;

public final class Manifest
{
    public static final class permission
    {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.lorbeza.dragons.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
