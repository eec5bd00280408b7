/*
 * Adds three String time properties to the four inherited from BoxInfo. Because the times are
 * Strings, working out elapsed or remaining time means parsing each one to a number first and
 * handling null.
 */
package cn.vallevio.domain;

/**
 * 在线机井箱信息：机井箱基本信息加灌溉开始、当前、停止时间（单位秒）
 */
public class IrrigationUnknownInfo extends BoxInfo {
    private String startTime;
    private String currentTime;
    private String stopTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }
}
