package com.solmero.host;

import android.app.Application;

/**
 * The host game's Application, which StandApp extends.
 */
public class APP extends Application {
}
