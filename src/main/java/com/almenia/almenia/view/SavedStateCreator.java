package com.almenia.almenia.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Creator callbacks for VerticalViewPager.SavedState. The class loader is passed through so the state
 * can read its own parcelables.
 */
class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    public VerticalViewPager.SavedState createSavedState(Parcel source,
            ClassLoader classLoader) {
        return new VerticalViewPager.SavedState(source, classLoader);
    }

    /**
     * Returns an array of the requested size with all entries null.
     */
    public VerticalViewPager.SavedState[] newSavedStateArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }

    /**
     * The Object-typed interface methods delegate to the typed ones, so they always produce
     * SavedState instances.
     */
    @Override
    public Object createFromParcel(Parcel source, ClassLoader classLoader) {
        return createSavedState(source, classLoader);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
