/*
 * Plain bean of three String properties with getters and setters; opTime is text, so ordering or
 * date arithmetic needs parsing first.
 */
package cn.vallevio.domain;

/**
 * 当前灌溉操作
 */
public class IrrigationInfo {
    private String userName;
    private String opTime;
    private String opType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }
}
