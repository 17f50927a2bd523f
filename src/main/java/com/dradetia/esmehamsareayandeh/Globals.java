/*
 * Application subclass holding one mutable static int, market, set to 3.
 */
package com.dradetia.esmehamsareayandeh;

import android.app.Application;

public class Globals extends Application {

    public static int market = 3;
}
