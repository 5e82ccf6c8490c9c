package com.almenia.almenia;

import android.app.Activity;

/**
 * Developer DFU test screen; DfuLogListener logs under its name. Not in the manifest.
 */
public class Test extends Activity {
}
