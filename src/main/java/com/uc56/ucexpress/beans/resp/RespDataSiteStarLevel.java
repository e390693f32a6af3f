/*
 * Holds a site's star rating, keeping score, rank and count values as strings exactly as received,
 * with only the star level stored as an int. The fields are package-private, so code in the same
 * package can read and write them without the accessors.
 */
package com.uc56.ucexpress.beans.resp;

public class RespDataSiteStarLevel {
    String qulityScore;//总评分
    /**
     * Defaults to 0, below the 1-5 range noted beside it, so 0 means no level has been set.
     */
    int    qulityStar=0;//1-5    的  整数 值  例如 总评分6 返回对应 5星
    String countryRank;//本月排名
    String provinceRank;//上月排名
    String countryNum;//总单量
    String provinceNum;//星级总单量
    String description;//星级描述
    /**
     * Kept separate from qulityStar; nothing in this class converts between the two.
     */
    String courierStar;//接口返回已有的值


    public String getQulityScore() {
        return qulityScore;
    }

    public void setQulityScore(String qulityScore) {
        this.qulityScore = qulityScore;
    }

    public int getQulityStar() {
        return qulityStar;
    }

    public void setQulityStar(int qulityStar) {
        this.qulityStar = qulityStar;
    }

    public String getCountryRank() {
        return countryRank;
    }

    public void setCountryRank(String countryRank) {
        this.countryRank = countryRank;
    }

    public String getProvinceRank() {
        return provinceRank;
    }

    public void setProvinceRank(String provinceRank) {
        this.provinceRank = provinceRank;
    }

    public String getCountryNum() {
        return countryNum;
    }

    public void setCountryNum(String countryNum) {
        this.countryNum = countryNum;
    }

    public String getProvinceNum() {
        return provinceNum;
    }

    public void setProvinceNum(String provinceNum) {
        this.provinceNum = provinceNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCourierStar() {
        return courierStar;
    }

    public void setCourierStar(String courierStar) {
        this.courierStar = courierStar;
    }
}
