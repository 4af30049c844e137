// Stand-in for the IoT platform SDK's subscription listener (com.aliyun.alink.linksdk), which no
// registry serves: AliIOTUtils.subscribeTopic reports the broker's answer through it.
package com.aliyun.alink.linksdk.cmp.core.listener;

import com.aliyun.alink.linksdk.tools.AError;

public interface IConnectSubscribeListener {
    void onSuccess();

    void onFailure(AError error);
}
