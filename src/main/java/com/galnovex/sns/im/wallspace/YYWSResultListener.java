package com.galnovex.sns.im.wallspace;

import com.galnovex.sns.im.wallspace.entity.ReceivedResult;

/**
 * The answer to a wall-space call: a parsed result, the raw reply text, or an error.
 */
public interface YYWSResultListener {

	void onSuccess(ReceivedResult result);

	void onResult(String json);

	void onError(String message);
}
