// Stand-in for the image cropper's com.canhub.cropper.CropImageOptions, put in the crop intent's bundle: only the
// crop shape, and validate().
package com.canhub.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        int shape = in.readInt();
        cropShape = shape < 0 ? null : CropImageView.CropShape.values()[shape];
    }

    /**
     * Only the shape is checked here; the library's validate() also checks the ranges of its other
     * options.
     */
    public void validate() {
        if (cropShape == null) {
            throw new IllegalArgumentException("Cannot set crop shape to null");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cropShape == null ? -1 : cropShape.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
