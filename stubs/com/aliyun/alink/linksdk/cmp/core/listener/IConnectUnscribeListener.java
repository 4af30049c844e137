// Stand-in for the IoT platform SDK's unsubscription listener (com.aliyun.alink.linksdk), which no
// registry serves: AliIOTUtils.unSubscribeTopic reports the broker's answer through it.
package com.aliyun.alink.linksdk.cmp.core.listener;

import com.aliyun.alink.linksdk.tools.AError;

public interface IConnectUnscribeListener {
    void onSuccess();

    void onFailure(AError error);
}
