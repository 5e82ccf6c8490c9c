/*
 * Abstract BaseActivity subtype that adds no members of its own.
 */
package com.almenia.almenia.rongyun;

import com.almenia.almenia.base.BaseActivity;

public abstract class BaseApiActivity extends BaseActivity {
}
