package com.almenia.almenia.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Creator callbacks for VerticalViewPager.SavedState. The class loader is passed through so the state
 * can read its own parcelables.
 */
class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    public VerticalViewPager.SavedState createSavedState(Parcel paramParcel,
            ClassLoader paramClassLoader) {
        return new VerticalViewPager.SavedState(paramParcel, paramClassLoader);
    }

    /**
     * Returns an array of the requested size with all entries null.
     */
    public VerticalViewPager.SavedState[] newSavedStateArray(int paramInt) {
        return new VerticalViewPager.SavedState[paramInt];
    }

    /**
     * The Object-typed interface methods delegate to the typed ones, so they always produce
     * SavedState instances.
     */
    @Override
    public Object createFromParcel(Parcel paramParcel, ClassLoader paramClassLoader) {
        return createSavedState(paramParcel, paramClassLoader);
    }

    @Override
    public Object[] newArray(int paramInt) {
        return newSavedStateArray(paramInt);
    }
}
