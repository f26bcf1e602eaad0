// Stand-in for the image cropper's com.canhub.cropper.CropImageView: the view CropImageActivity shows the image in
// (it shows it whole; no crop window), with the nested types the callers use: b_2 (the crop result; field b = the
// cropped image's Uri) and c_2 (the crop shape; RECTANGLE).
package com.canhub.cropper;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The crop result, returned in the result intent under CropImageActivity.EXTRA_RESULT. */
    public static class b_2 implements Parcelable {
        public final Uri b;

        public b_2(Uri croppedUri) {
            this.b = croppedUri;
        }

        protected b_2(Parcel in) {
            b = in.readParcelable(Uri.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(b, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<b_2> CREATOR = new Creator<b_2>() {
            @Override
            public b_2 createFromParcel(Parcel in) {
                return new b_2(in);
            }

            @Override
            public b_2[] newArray(int size) {
                return new b_2[size];
            }
        };
    }

    /** The crop shape. */
    public enum c_2 {
        RECTANGLE
    }
}
