package com.ea.games.nfs13_n.Helpers;

import android.app.Application;

public class MainApplication extends Application {
}
