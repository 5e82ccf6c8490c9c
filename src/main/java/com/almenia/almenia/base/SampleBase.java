/*
 * Abstract holder for a sample module's name, its name string resource, and the helper component
 * that a subclass creates when it starts.
 */
package com.almenia.almenia.base;

import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

 public abstract class SampleBase
{

    public SampleBase(String name, int nameResId)
    {
        this.name = name;
        this.nameResId = nameResId;
    }

    /** 模块名称资源 ID */
    public int nameResId;
    /** 模块名称 */
    public String name;

    /** 模块助手 */
    public TuSdkHelperComponent helperComponent;
}
