/*
 * Serializable bean of nine String properties for one record, with getters and setters and no
 * logic; Serializable lets it be passed in a Bundle or an Intent extra.
 */
package cn.vallevio.domain;

import java.io.Serializable;

/**
 * 灌溉记录
 */
public class RecordingInfo implements Serializable {
    /**
     * userName and operName are separate fields, so one record can carry two different names.
     */
    private String userName;
    private String operName;
    private String opType;
    /**
     * irrigationState is free text; nothing here limits it to known values.
     */
    private String irrigationState;
    /**
     * Both time fields are text, so sorting or summing durations needs parsing first.
     */
    private String irrigationTime;
    private String createTime;
    /**
     * The three amounts are Strings; a total needs each one parsed, and a null amount must be
     * handled before parsing.
     */
    private String telegramAmount;
    private String waterAmount;
    private String fertilizerAmount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getIrrigationState() {
        return irrigationState;
    }

    public void setIrrigationState(String irrigationState) {
        this.irrigationState = irrigationState;
    }

    public String getIrrigationTime() {
        return irrigationTime;
    }

    public void setIrrigationTime(String irrigationTime) {
        this.irrigationTime = irrigationTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTelegramAmount() {
        return telegramAmount;
    }

    public void setTelegramAmount(String telegramAmount) {
        this.telegramAmount = telegramAmount;
    }

    public String getWaterAmount() {
        return waterAmount;
    }

    public void setWaterAmount(String waterAmount) {
        this.waterAmount = waterAmount;
    }

    public String getFertilizerAmount() {
        return fertilizerAmount;
    }

    public void setFertilizerAmount(String fertilizerAmount) {
        this.fertilizerAmount = fertilizerAmount;
    }
}
