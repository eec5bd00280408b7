/*
 * Plain bean of five String properties with getters and setters only. It is not Serializable.
 */
package cn.vallevio.domain;

/**
 * 果园列表项
 */
public class HomeInfo {
    private String id;
    private String userName;
    /**
     * It shares the soilSize, crops and cropImage names with HomeDetailsInfo, but nothing here
     * copies values between them.
     */
    private String soilSize;
    private String crops;
    private String cropImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSoilSize() {
        return soilSize;
    }

    public void setSoilSize(String soilSize) {
        this.soilSize = soilSize;
    }

    public String getCrops() {
        return crops;
    }

    public void setCrops(String crops) {
        this.crops = crops;
    }

    public String getCropImage() {
        return cropImage;
    }

    public void setCropImage(String cropImage) {
        this.cropImage = cropImage;
    }
}
