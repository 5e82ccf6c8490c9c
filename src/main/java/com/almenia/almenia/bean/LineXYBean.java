/*
 * Holds one x, y float point, set at construction or left at zero.
 */
package com.almenia.almenia.bean;

public class LineXYBean {
    public float x,y;

    public LineXYBean(){}

    public LineXYBean(float x, float y){
        this.x=x;
        this.y=y;
    }
}
