/*
 * Plain bean of four String properties with getters and setters and no logic;
 * IrrigationUnknownInfo extends it and inherits every field.
 */
package cn.vallevio.domain;

/**
 * 机井箱基本信息
 */
public class BoxInfo {
    /**
     * Identifiers are held as Strings, not numbers.
     */
    private String tankId;
    private String tankName;
    private String boxCode;
    private String wellName;

    public String getTankId() {
        return tankId;
    }

    public void setTankId(String tankId) {
        this.tankId = tankId;
    }

    public String getTankName() {
        return tankName;
    }

    public void setTankName(String tankName) {
        this.tankName = tankName;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public String getWellName() {
        return wellName;
    }

    public void setWellName(String wellName) {
        this.wellName = wellName;
    }
}
