/*
 * fastjson fills this bean in LoginActivity from the response's data object through these setters,
 * so each property name must match a JSON key. token, userId and roleCode are then copied into the
 * login session.
 */
package cn.vallevio.domain;

/**
 * 登录用户
 */
public class LoginInfo {
    private String userId;
    private String userName;
    private String token;
    private String roleCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }
}
