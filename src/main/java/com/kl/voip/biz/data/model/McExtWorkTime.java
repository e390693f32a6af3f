/*
 * Stores an extension user's working-hours schedule as a serializable bean: the days it applies
 * to, morning and afternoon start and end times, an audio file given both as a path and as an id,
 * a holiday-skip flag, audit dates, a record state and a master switch. All times and the day list
 * are kept as raw strings, so no parsing or validation happens here and whoever reads them must
 * agree on the format. Setters return the instance for chaining.
 */
package com.kl.voip.biz.data.model;

import java.io.Serializable;
import java.util.Date;

public class McExtWorkTime implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class; changing it makes previously serialized objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5729109032751407297L;
    private Long id;
    private Long entId;
    private Long extUserId;
    private String workDays;          // 生效日期
    private String amStart;           // 上班时间
    private String amEnd;             // 下班时间
    private String pmStart;           // 下午上班时间
    private String pmEnd;             // 下午下班时间
    /**
     * playFile and voiceFileId are set independently, so nothing keeps the path and the id
     * pointing at the same file.
     */
    private String playFile;          // 放音文件路径
    private Long voiceFileId;         // 放音文件ID
    /**
     * The flags and state are boxed Integers, so an unset value is null and unboxing it into an
     * int throws NullPointerException.
     */
    private Integer skipHolidayFlag;  // 跳过节假日
    /**
     * The Date setters store and the getters return the same mutable Date object, so changing a
     * Date after setting it also changes this record.
     */
    private Date createDate;          // 创建时间
    private Date modifyDate;          // 最后一次修改时间
    private Integer state;            // 记录状态
    private Integer isOpen;           // 总开关

    public Long getId() {
        return id;
    }

    public McExtWorkTime setId(Long id) {
        this.id = id;
        return this;
    }

    public Long getEntId() {
        return entId;
    }

    public McExtWorkTime setEntId(Long entId) {
        this.entId = entId;
        return this;
    }

    public Long getExtUserId() {
        return extUserId;
    }

    public McExtWorkTime setExtUserId(Long extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public String getWorkDays() {
        return workDays;
    }

    public McExtWorkTime setWorkDays(String workDays) {
        this.workDays = workDays;
        return this;
    }

    public String getAmStart() {
        return amStart;
    }

    public McExtWorkTime setAmStart(String amStart) {
        this.amStart = amStart;
        return this;
    }

    public String getAmEnd() {
        return amEnd;
    }

    public McExtWorkTime setAmEnd(String amEnd) {
        this.amEnd = amEnd;
        return this;
    }

    public String getPmStart() {
        return pmStart;
    }

    public McExtWorkTime setPmStart(String pmStart) {
        this.pmStart = pmStart;
        return this;
    }

    public String getPmEnd() {
        return pmEnd;
    }

    public McExtWorkTime setPmEnd(String pmEnd) {
        this.pmEnd = pmEnd;
        return this;
    }

    public String getPlayFile() {
        return playFile;
    }

    public McExtWorkTime setPlayFile(String playFile) {
        this.playFile = playFile;
        return this;
    }

    public Integer getSkipHolidayFlag() {
        return skipHolidayFlag;
    }

    public McExtWorkTime setSkipHolidayFlag(Integer skipHolidayFlag) {
        this.skipHolidayFlag = skipHolidayFlag;
        return this;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public McExtWorkTime setCreateDate(Date createDate) {
        this.createDate = createDate;
        return this;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public McExtWorkTime setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
        return this;
    }

    public Integer getState() {
        return state;
    }

    public McExtWorkTime setState(Integer state) {
        this.state = state;
        return this;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public McExtWorkTime setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
        return this;
    }

    public Long getVoiceFileId() {
        return voiceFileId;
    }

    public McExtWorkTime setVoiceFileId(Long voiceFileId) {
        this.voiceFileId = voiceFileId;
        return this;
    }
}
