/*
 * Holds the app's login state in one process-wide instance: tokens, a user id and the logged-in
 * user. Each value is cached in a field and written to the "session" SharedPreferences file.
 * Setters ignore null and write through to storage; getters return the cached field or, when it is
 * null, load it from storage. Some setters chain: a login status is also stored as the current
 * login token, a login token as the access token, and a user id under a second key.
 */
package cn.vallevio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.vallevio.base.BaseApplication;
import cn.vallevio.domain.LoginInfo;

public class LoginSession {

	/**
	 * Same name as PrefsUtils' default file, so values written through either path land in one
	 * file.
	 */
	public static final String SESSION_PREFS_NAME = "session";

	/**
	 * CURRENT_USER, LOGIN_STATUS, LOGIN_TOKEN and LOGIN_USER_ID are written through
	 * getPreferences; CURRENT_LOGIN_TOKEN, ACCESS_TOKEN and USER_ID through PrefsUtils. Only
	 * CURRENT_LOGIN_TOKEN, ACCESS_TOKEN, USER_ID and CURRENT_USER are read back by getters here.
	 */
	public static final String CURRENT_LOGIN_TOKEN_KEY = "current_login_token";
	public static final String CURRENT_USER_KEY = "current_user";
	public static final String LOGIN_STATUS_KEY = "login_status";
	public static final String LOGIN_TOKEN_KEY = "login_token";
	public static final String LOGIN_USER_ID_KEY = "login_userId";
	public static final String USER_ID_KEY = "userid_key";
	public static final String ACCESS_TOKEN_KEY = "access_token";

	/**
	 * For the fields that have getters, null means not loaded yet, and the getter then reads
	 * storage.
	 */
	private String currentLoginToken;
	private String loginStatus;
	private String loginToken;
	
	private String accessToken;
	private LoginInfo currentUser;

	private String userId;

	private static LoginSession INSTANCE = new LoginSession();

	private LoginSession() {
	}

	/**
	 * 获得该类的实例

	 * @return：LoginSession 返回
	 */
	public static synchronized LoginSession getInstance() {
		return INSTANCE;
	}

	/**
	 * 保存登录的状态信息到Sharedpreference文件中，同时作为当前登录令牌保存。
	 */

	public void saveLoginStatus(String loginStatus) {
		if (loginStatus == null) {
			return;
		}
		this.loginStatus = loginStatus;
		// The login status doubles as the current login token, so it is also cached and written
		// under CURRENT_LOGIN_TOKEN_KEY.
		this.setCurrentLoginToken(loginStatus);
		Editor edit = getPreferences().edit();
		edit.putString(LoginSession.LOGIN_STATUS_KEY, this.loginStatus);
		edit.commit();
	}

	public void clearCurrentLoginToken() {
		// Clearing both the field and the key makes the next getCurrentLoginToken return null
		// instead of a stale stored value.
		this.currentLoginToken = null;
		Editor edit = getPreferences().edit();
		edit.remove(CURRENT_LOGIN_TOKEN_KEY);
		edit.commit();
	}

	/**
	 * 保存当前登录令牌。
	 * 
	 * @param currentLoginToken
	 */
	public void setCurrentLoginToken(String currentLoginToken) {
		if (currentLoginToken == null) {
			return;
		}
		this.currentLoginToken = currentLoginToken;
		// With no application instance, the token is only cached in memory and is gone when the
		// process ends.
		if (BaseApplication.getInstance() != null) {
			PrefsUtils.saveString(BaseApplication.getInstance(),
					CURRENT_LOGIN_TOKEN_KEY, currentLoginToken);
		}
	}

	public String getCurrentLoginToken() {
		// Storage is read only while the cache is empty. If nothing is stored the field stays
		// null, so each later call reads storage again.
		if (this.currentLoginToken == null&& BaseApplication.getInstance() != null) {
			this.currentLoginToken = PrefsUtils.getString(BaseApplication.getInstance(), CURRENT_LOGIN_TOKEN_KEY, null);
		}
		return this.currentLoginToken;
	}

	/**
	 * 保存到sharedpreference文件中，持久保存，并清空内存中缓存的值。
	 * 
	 * @param currentLoginToken
	 *            ：当前登录令牌。
	 */

	public void persistCurrentLoginToken(String currentLoginToken) {
		// Drops the cache so the next getCurrentLoginToken reloads from storage. Unlike
		// setCurrentLoginToken, a null argument is not filtered and is passed to PrefsUtils.
		this.currentLoginToken = null;
		if (BaseApplication.getInstance() != null) {
			PrefsUtils.saveString(BaseApplication.getInstance(),
					CURRENT_LOGIN_TOKEN_KEY, currentLoginToken);
		}
	}

	/**
	 * 获得用在SharedPreference文件读取的prefs对象。
	 * 
	 * @return：SharedPreferences 返回
	 */
	public SharedPreferences getPreferences() {
		// Needs BaseApplication.getInstance() to be non-null; the PrefsUtils paths check this
		// first.
		return BaseApplication.getInstance().getSharedPreferences(
				SESSION_PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void setLoginToken(String loginToken) {
		if (loginToken == null) {
			return;
		}
		this.loginToken = loginToken;
		// The login token is also stored as the access token, so getAccessToken returns it.
		this.setAccessToken(loginToken);
		Editor edit = getPreferences().edit();
		edit.putString(LoginSession.LOGIN_TOKEN_KEY, this.loginToken);
		edit.commit();
	}
	/**
	 * 
	 * 将access_token值保存到SharedPreferences
	 * 
	 */
	public void setAccessToken(String accessToken) {
		if (accessToken == null) {
			return;
		}
		this.accessToken = accessToken;
		if (BaseApplication.getInstance() != null) {
			PrefsUtils.saveString(BaseApplication.getInstance(),
					ACCESS_TOKEN_KEY, accessToken);
		}
	}

	public String getAccessToken() {
		if (this.accessToken == null && BaseApplication.getInstance() != null) {
			this.accessToken = PrefsUtils.getString(BaseApplication.getInstance(),
					ACCESS_TOKEN_KEY, null);
		}
		return this.accessToken;
	}

	public void setUserId(String userId) {
		if (userId == null) {
			return;
		}
		this.userId = userId;
		// Writes USER_ID_KEY through PrefsUtils, then LOGIN_USER_ID_KEY below; getUserId reads
		// only USER_ID_KEY.
		persistUserId(userId);
		Editor edit = getPreferences().edit();
		edit.putString(LoginSession.LOGIN_USER_ID_KEY, this.userId);
		edit.commit();
	}

	public void persistUserId(String userId) {
		if (userId == null) {
			return;
		}
		this.userId = userId;
		if (BaseApplication.getInstance() != null) {
			PrefsUtils.saveString(BaseApplication.getInstance(), USER_ID_KEY, userId);
		}
	}

	public String getUserId() {
		if (this.userId == null && BaseApplication.getInstance() != null) {
			this.userId = PrefsUtils.getString(BaseApplication.getInstance(),
					USER_ID_KEY, null);
		}
		return this.userId;
	}
	
	/**
	 * 设置当前登录的用户。保存在sharedpreference中。 会覆盖之前的值。只保存格式化后的json数据。
	 * 
	 * @param currentUser
	 *            ：当前登录的用户。
	 */

	public void setCurrentUser(LoginInfo currentUser) {
		if (currentUser == null) {
			return;
		}
		this.currentUser = currentUser;
		Editor edit = getPreferences().edit();
		// Stored as a JSON string, which getCurrentUser turns back into a LoginInfo with
		// JsonUtils.parse.
		edit.putString(LoginSession.CURRENT_USER_KEY,
				JsonUtils.toJsonString(this.currentUser));
		edit.commit();
	}
	public LoginInfo getCurrentUser() {
		if (this.currentUser == null) {
			// Reloads only when nothing is cached. A missing key leaves the result null, and
			// malformed JSON makes JsonUtils throw RuntimeException.
			String user = getPreferences().getString(LoginSession.CURRENT_USER_KEY, null);
			if (user != null) {
				this.currentUser = JsonUtils.parse(user, LoginInfo.class);
			}
		}
		return this.currentUser;
	}

}
