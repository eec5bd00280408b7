/*
 * Plain bean of six String properties, each with a getter and setter and no validation. Being
 * Serializable lets an instance travel in a Bundle or an Intent extra.
 */
package cn.vallevio.domain;

import java.io.Serializable;

/**
 * 肥料
 */
public class FertilizerInfo implements Serializable {
    /**
     * The id is a String too, so it is compared as text.
     */
    private String fertilizerId;
    private String fertilizerName;
    private String fertilizerBrand;
    private String fertilizerShape;
    /**
     * Net weight is a String, so any arithmetic on it needs parsing first and must handle null.
     */
    private String fertilizerNetWeight;
    /**
     * The image is held as a String; nothing here loads or checks it.
     */
    private String fertilizerImg;

    public String getFertilizerId() {
        return fertilizerId;
    }

    public void setFertilizerId(String fertilizerId) {
        this.fertilizerId = fertilizerId;
    }

    public String getFertilizerName() {
        return fertilizerName;
    }

    public void setFertilizerName(String fertilizerName) {
        this.fertilizerName = fertilizerName;
    }

    public String getFertilizerBrand() {
        return fertilizerBrand;
    }

    public void setFertilizerBrand(String fertilizerBrand) {
        this.fertilizerBrand = fertilizerBrand;
    }

    public String getFertilizerShape() {
        return fertilizerShape;
    }

    public void setFertilizerShape(String fertilizerShape) {
        this.fertilizerShape = fertilizerShape;
    }

    public String getFertilizerNetWeight() {
        return fertilizerNetWeight;
    }

    public void setFertilizerNetWeight(String fertilizerNetWeight) {
        this.fertilizerNetWeight = fertilizerNetWeight;
    }

    public String getFertilizerImg() {
        return fertilizerImg;
    }

    public void setFertilizerImg(String fertilizerImg) {
        this.fertilizerImg = fertilizerImg;
    }
}
