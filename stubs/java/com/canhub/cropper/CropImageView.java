// Stand-in for the image cropper's com.canhub.cropper.CropImageView: the view CropImageActivity shows the image in
// (it shows it whole; no crop window), with the nested types the callers use: CropResult (getUriContent() = the
// cropped image's Uri) and CropShape (RECTANGLE).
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

    /** The crop result, returned in the result intent under CropImage.CROP_IMAGE_EXTRA_RESULT. */
    public static class CropResult implements Parcelable {
        /**
         * Only the content Uri is held; the library's result also carries the original Uri, the
         * error and the crop points.
         */
        private final Uri uriContent;

        public CropResult(Uri uriContent) {
            this.uriContent = uriContent;
        }

        protected CropResult(Parcel in) {
            uriContent = in.readParcelable(Uri.class.getClassLoader());
        }

        public Uri getUriContent() {
            return uriContent;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uriContent, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
            @Override
            public CropResult createFromParcel(Parcel in) {
                return new CropResult(in);
            }

            @Override
            public CropResult[] newArray(int size) {
                return new CropResult[size];
            }
        };
    }

    /** The crop shape. */
    public enum CropShape {
        /**
         * Only RECTANGLE exists here; the library's enum also has OVAL.
         */
        RECTANGLE
    }
}
