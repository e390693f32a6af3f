/*
 * A home banner response: data is a list of HomeBanner groups, each holding an ArrayList of Detail
 * entries with image links, a detail link, a menu code and a title. Detail implements both
 * Serializable and Parcelable, so it can travel in an Intent or Bundle either way. The Parcelable
 * path writes and reads its fields in one fixed order.
 */
package com.uc56.ucexpress.beans.resp.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeBannerBean extends RespBase {

    /**
     * One banner entry; it travels between screens as a Parcelable.
     */
    public static class Detail implements Serializable, Parcelable {
        /**
         * The Parcelable factory that the Android framework calls to rebuild Detail objects and
         * arrays from a Parcel; without it unparcelling fails.
         */
        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };

        private int id;
        private String managerId;
        private String pngUrl;
        private String detailUrl;
        private String menuCode;
        private String title;
        private List<String> pngListUrl;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field in one method without the other misaligns every later read.
         */
        protected Detail(Parcel in) {
            id = in.readInt();
            managerId = in.readString();
            pngUrl = in.readString();
            detailUrl = in.readString();
            menuCode = in.readString();
            title = in.readString();
            // createStringArrayList pairs with writeStringList, so a list written as null comes
            // back as null rather than empty.
            pngListUrl = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(managerId);
            dest.writeString(pngUrl);
            dest.writeString(detailUrl);
            dest.writeString(menuCode);
            dest.writeString(title);
            dest.writeStringList(pngListUrl);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        public int getId() {
            return id;
        }

        public String getManagerId() {
            return managerId;
        }

        public String getPngUrl() {
            return pngUrl;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getMenuCode() {
            return menuCode;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getPngListUrl() {
            return pngListUrl;
        }
    }

    public static class HomeBanner implements Serializable {
        /**
         * Typed as ArrayList, the concrete type that Bundle.putParcelableArrayList accepts for
         * Parcelable elements.
         */
        private ArrayList<Detail> detailList;

        public ArrayList<Detail> getDetailList() {
            return detailList;
        }
    }

    private List<HomeBanner> data;

    public List<HomeBanner> getData() {
        return data;
    }
}
