// Stand-in for the obfuscated com.b.c.a_2 (nineoldandroids ViewHelper): hands on to ViewHelper.
package com.b.c;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class a_2 {

    private a_2() {
    }

    /** setAlpha */
    public static void a(View view, float alpha) {
        ViewHelper.setAlpha(view, alpha);
    }
}
