/*
 * Base class for a pager adapter in which each ViewGroup callback casts the container to View and
 * forwards to a View overload, so a subclass may override either form. Subclasses must supply
 * getCount and isViewFromObject and override instantiateItem and destroyItem, whose View defaults
 * throw UnsupportedOperationException. The other hooks default to no-ops or fixed values.
 * Observers are registered through package-private methods.
 */
package com.almenia.almenia.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyPagerAdapter {
    /**
     * Holds the observers added through registerDataSetObserver.
     */
    private DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }

    /**
     * getPageWeight and getPageWidth both default to 1 for every position.
     */
    public float getPageWeight(int position) {
        return 1f;
    }

    /**
     * Returns -1 for every object unless overridden.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    public float getPageWidth(int position) {
        return 1.f;
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Forwards to the View form below, so an adapter that overrides only that form still works.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }
    public void setPrimaryItem(View container, int position, Object object) {
    }
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        destroyItem((View) container, position, object);
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    public void startUpdate(View container){

    }
    /**
     * Throws unless a subclass overrides one of the two instantiateItem forms; destroyItem below
     * follows the same rule.
     */
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException(
                "Required method instantiateItem was not overridden");
    }
    public void destroyItem(View container, int position, Object object){
        throw new UnsupportedOperationException(
                "Required method destroyItem was not overridden");
    }
    public void finishUpdate(View container) {
    }

    void registerDataSetObserver(DataSetObserver observer) {
        this.observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        this.observable.unregisterObserver(observer);
    }
}
