// Stand-in for the Aliyun OSS Android SDK (not served by any registry): the answer to an upload (nothing is read from it).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
