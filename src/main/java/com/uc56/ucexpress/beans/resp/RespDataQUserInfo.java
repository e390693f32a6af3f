/*
 * Parcelable user profile holding sex, region, constellation, height, weight, hobby and avatar
 * URL, readable only through getters. Android rebuilds it through CREATOR, which calls the
 * protected Parcel constructor. That constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.uc56.ucexpress.beans.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespDataQUserInfo implements Parcelable {
    /**
     * Constant equal to 1 that can be compared with sex; nothing in this class uses it.
     */
    public static final int MALE = 1;
    private int sex;
    private String province;
    private String city;
    private String county;
    private String constellation;
    private int height;
    private int weight;
    private String hobby;
    private String avatarUrl;

    /**
     * Reads ints and strings in the same sequence writeToParcel writes them. Adding or reordering
     * a field in one method without the other shifts every later value read back.
     */
    protected RespDataQUserInfo(Parcel in) {
        sex = in.readInt();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        constellation = in.readString();
        height = in.readInt();
        weight = in.readInt();
        hobby = in.readString();
        avatarUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sex);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(constellation);
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeString(hobby);
        dest.writeString(avatarUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<RespDataQUserInfo> CREATOR = new Creator<RespDataQUserInfo>() {
        @Override
        public RespDataQUserInfo createFromParcel(Parcel in) {
            return new RespDataQUserInfo(in);
        }

        @Override
        public RespDataQUserInfo[] newArray(int size) {
            return new RespDataQUserInfo[size];
        }
    };

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getHobby() {
        return hobby;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }



}
