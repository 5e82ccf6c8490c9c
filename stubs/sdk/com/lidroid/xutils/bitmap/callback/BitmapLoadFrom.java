// Stand-in for xUtils 2's bitmap source marker: this stand-in keeps no cache, so every bitmap comes from its URI.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    URI
}
