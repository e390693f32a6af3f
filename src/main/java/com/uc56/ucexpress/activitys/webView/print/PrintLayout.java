/*
 * Describes a print layout (id, direction string, name, dpi, width, height, padding) and
 * implements Parcelable so it can travel between Android components inside an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the seven fields in one fixed order.
 * CREATOR is the hook Android uses to rebuild instances and typed arrays from a Parcel.
 */
package com.uc56.ucexpress.activitys.webView.print;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印布局
 */
public class PrintLayout implements Parcelable {
    private String layoutManageId;
    private String directs;
    private String layoutName;
    private int dpi;
    private double width;
    private double height;
    private String padding;


    public String getLayoutManageId() {
        return layoutManageId;
    }

    public void setLayoutManageId(String layoutManageId) {
        this.layoutManageId = layoutManageId;
    }

    public String getDirects() {
        return directs;
    }

    public void setDirects(String directs) {
        this.directs = directs;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public int getDpi() {
        return dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getPadding() {
        return padding;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }


    @Override
    public int describeContents() {
        // Zero means the written contents hold no file descriptors.
        return 0;
    }

    /**
     * Writes three strings, an int, two doubles, then a string. A new field must be appended here
     * and read at the same position in the Parcel constructor, or every later value is read into
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.layoutManageId);
        dest.writeString(this.directs);
        dest.writeString(this.layoutName);
        dest.writeInt(this.dpi);
        dest.writeDouble(this.width);
        dest.writeDouble(this.height);
        dest.writeString(this.padding);
    }

    public PrintLayout() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; swapping two reads
     * would, for example, put the width into height.
     */
    protected PrintLayout(Parcel in) {
        this.layoutManageId = in.readString();
        this.directs = in.readString();
        this.layoutName = in.readString();
        this.dpi = in.readInt();
        this.width = in.readDouble();
        this.height = in.readDouble();
        this.padding = in.readString();
    }

    /**
     * Required static field that the Parcelable framework looks up by name to create objects and
     * arrays of this type.
     */
    public static final Creator<PrintLayout> CREATOR = new Creator<PrintLayout>() {
        @Override
        public PrintLayout createFromParcel(Parcel source) {
            return new PrintLayout(source);
        }

        @Override
        public PrintLayout[] newArray(int size) {
            return new PrintLayout[size];
        }
    };
}
