/*
 * Adds a single userId String to the fields inherited from MyInfo, and is Serializable through it.
 */
package cn.vallevio.domain;

/**
 * 可选农户：用户信息加用户id
 */
public class IrrigationActivitySysUserInfo extends MyInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
