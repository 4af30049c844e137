// Stand-in for the IoT platform SDK's error type (com.aliyun.alink.linksdk), which no registry
// serves: a plain holder of the error code that AliIOTUtils reports to AliIOTService.
package com.aliyun.alink.linksdk.tools;

public class AError {
    /**
     * Only the code is kept here, while the SDK's error also has a message.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
