// Stand-in for the Umeng share SDK's settings: the progress dialog that a share closes.
package com.umeng.socialize;

import android.app.Dialog;

public final class Config {

    public static Dialog dialog;

    private Config() {
    }
}
