/*
 * Parcelable creator for SlipVideoLayout.SavedState: createFromParcel builds a state from the
 * parcel with a null second argument, and newArray allocates a typed array of the given size
 * filled with nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.time.android.vertical_new_yeyy.ui.extendviews.SlipVideoLayout.SavedState;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return parseState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newStateArray(size);
    }

    public SavedState parseState(Parcel source) {
        return new SavedState(source,null);
    }

    public SavedState[] newStateArray(int size) {
        return new SavedState[size];
    }
}
