package com.dradetia.esmehamsareayandeh;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dradetia.esmehamsareayandeh";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "22";
    public static final int VERSION_CODE = 22;
}
