// Stand-in for the image cropper's CropImageOptions (e.c.a.j), put in the crop intent's bundle: field a = the crop
// shape, a() = validate.
package e.c.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.canhub.cropper.CropImageView;

public class j implements Parcelable {
    public CropImageView.c_2 a = CropImageView.c_2.RECTANGLE;

    public j() {
    }

    protected j(Parcel in) {
        int shape = in.readInt();
        a = shape < 0 ? null : CropImageView.c_2.values()[shape];
    }

    public void a() {
        if (a == null) {
            throw new IllegalArgumentException("Cannot set crop shape to null");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a == null ? -1 : a.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<j> CREATOR = new Creator<j>() {
        @Override
        public j createFromParcel(Parcel in) {
            return new j(in);
        }

        @Override
        public j[] newArray(int size) {
            return new j[size];
        }
    };
}
