package com.almenia.almenia.rongyun;

import com.almenia.almenia.base.BaseActivity;
import com.sea_monster.d.b_2;

public abstract class BaseApiActivity extends BaseActivity implements b_2 {
}
