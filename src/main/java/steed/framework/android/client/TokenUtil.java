package steed.framework.android.client;

import steed.framework.android.util.LogUtil;

public class TokenUtil {

	/**
	 * The backend has no endpoint that renews a token: a new one comes only from signing in
	 * again, which the request handlers start when the server answers "token expired"
	 * (statusCode 10). So there is nothing to ask the server here.
	 */
	public static void refreshToken() {
		// Only logs; a caller gets no new token from this and must not wait for one.
		LogUtil.d("令牌只能通过重新登录获取");
	}
}
