/*
 * Maps one row of the district table through ORMLite and serves as an item in a pickerview list,
 * showing its name as the entry text. The same object can be passed between Android components as
 * a Parcelable. Every field is written to the Parcel by writeToParcel and read back in the same
 * order by the Parcel constructor. Two instances are equal when their baseDataId and numeric code
 * both match.
 */
package com.uc56.ucexpress.ormlite.area;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "district")
public class DistrictBean implements IPickerViewData, Parcelable {
    /**
     * 主键id
     */
    @DatabaseField(canBeNull = false, generatedId = true, columnName = "id")
    private long generatedId;

    /**
     * baseDataId
     */
    @DatabaseField(columnName = "base_data_id", uniqueIndex = true)
    private long baseDataId;

    /**
     * Stored as an int but returned as a String by getCode, so a code such as 110000 comes back as
     * "110000".
     */
    @DatabaseField(columnName = "district_code", index = true)
    private int code;

    @DatabaseField(columnName = "parent_code")
    private String parentCode;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "level_type", index = true)
    private int levelType;

    @DatabaseField(columnName = "status")
    private int status;

    @DatabaseField(columnName = "is_delete")
    private int isDelete;

    @DatabaseField(columnName = "last_time")
    private String latestTime;

    public long getBaseDataId() {
        return baseDataId;
    }

    public void setBaseDataId(long baseDataId) {
        this.baseDataId = baseDataId;
    }

    public long getGeneratedId() {
        return generatedId;
    }

    public void setGeneratedId(long generatedId) {
        this.generatedId = generatedId;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    /**
     * Converts the int code on every call, and equals parses it back with Integer.parseInt.
     */
    public String getCode() {
        return String.valueOf(code);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getParentcode() {
        return parentCode;
    }

    public void setParentcode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLeveltype() {
        return levelType;
    }

    public void setLeveltype(int levelType) {
        this.levelType = levelType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows the district name as the entry text.
        return getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. Reordering
        // either side would shift every later field.
        dest.writeLong(this.generatedId);
        dest.writeLong(this.baseDataId);
        dest.writeInt(this.code);
        dest.writeString(this.parentCode);
        dest.writeString(this.name);
        dest.writeInt(this.levelType);
        dest.writeInt(this.status);
        dest.writeInt(this.isDelete);
        dest.writeString(this.latestTime);
    }

    public DistrictBean() {
    }

    //"暂不选择"
    public DistrictBean(int levelType) {
        this.name = "暂不选择";
        this.code = -100;
        this.levelType = levelType;
    }

    protected DistrictBean(Parcel in) {
        // Reads in the same sequence that writeToParcel writes: two longs, one int, two strings,
        // three ints, then one string.
        this.generatedId = in.readLong();
        this.baseDataId = in.readLong();
        this.code = in.readInt();
        this.parentCode = in.readString();
        this.name = in.readString();
        this.levelType = in.readInt();
        this.status = in.readInt();
        this.isDelete = in.readInt();
        this.latestTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DistrictBean> CREATOR = new Creator<DistrictBean>() {
        @Override
        public DistrictBean createFromParcel(Parcel source) {
            return new DistrictBean(source);
        }

        @Override
        public DistrictBean[] newArray(int size) {
            return new DistrictBean[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Checks identity first, then requires the exact same class, so a subclass instance is
        // never equal.
        if(this == obj){
            return true;
        }
        if(obj == null || getClass() != obj.getClass()){
            return false;
        }
        DistrictBean districtBean = (DistrictBean) obj;
        if(baseDataId != districtBean.getBaseDataId()){
            return false;
        }
        // Example: two beans with baseDataId 5 and code 440300 are equal even if their names
        // differ.
        return code==Integer.parseInt(districtBean.getCode());
    }
}
