/*
 * Holds four lists of DistrictBean, one per area level, and returns them either whole or filtered
 * by parent code. Each filter method walks its stored list and copies the entries whose
 * getParentcode equals the given code into a new list. The stored lists are therefore not changed
 * by filtering. The whole-list getters return the stored lists by reference.
 */
package com.uc56.ucexpress.beans.logic;

import com.uc56.ucexpress.ormlite.area.DistrictBean;

import java.io.Serializable;
import java.util.ArrayList;

public class AeraListBean implements Serializable{
    private ArrayList<DistrictBean> mOneList;
    private ArrayList<DistrictBean> mTwoList;
    private ArrayList<DistrictBean> mThreeList;
    private ArrayList<DistrictBean> mFourList;

    public AeraListBean(ArrayList<DistrictBean> mOneList, ArrayList<DistrictBean> mTwoList, ArrayList<DistrictBean> mThreeList, ArrayList<DistrictBean> mFourList) {
        this.mOneList = mOneList;
        this.mTwoList = mTwoList;
        this.mThreeList = mThreeList;
        this.mFourList = mFourList;
    }


    public ArrayList<DistrictBean> getOneList() {
        return mOneList;
    }

    public ArrayList<DistrictBean> getTwoList() {
        return mTwoList;
    }

    /**
     * Returns a new list in the stored order, and an empty list when nothing matches. The local
     * variable shadows the field, so this.mTwoList is the source. Every entry needs a non-null
     * parent code, since equals is called on it; a null code matches nothing.
     */
    public ArrayList<DistrictBean> getTwoListFilter( String code) {
        ArrayList<DistrictBean> mTwoList=new ArrayList<>();
        for (DistrictBean bean:this.mTwoList){
            if (bean.getParentcode().equals(code)){
                mTwoList.add(bean);
            }
        }
        return mTwoList;
    }

    public ArrayList<DistrictBean> getThreeList() {
        return mThreeList;
    }

    /**
     * Same filter over the third level. For example, entries with parent codes A, B, A, filtered
     * by A, return the first and third entries in that order.
     */
    public ArrayList<DistrictBean> getThreeListFilter( String code) {
        ArrayList<DistrictBean> mThreeList=new ArrayList<>();
        for (DistrictBean bean:this.mThreeList){
            if (bean.getParentcode().equals(code)){
                mThreeList.add(bean);
            }
        }
        return mThreeList;
    }

    public ArrayList<DistrictBean> getFourList() {
        return mFourList;
    }

    /**
     * Same filter over the fourth level, returning a new list and leaving mFourList untouched.
     */
    public ArrayList<DistrictBean> getFourListFilter( String code) {
        ArrayList<DistrictBean> mFourList=new ArrayList<>();
        for (DistrictBean bean:this.mFourList){
            if (bean.getParentcode().equals(code)){
                mFourList.add(bean);
            }
        }
        return mFourList;
    }
}
