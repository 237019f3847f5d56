/*
 * Returns the user's own profile as a single MyInfo, which callers reach through
 * getAttributes().getMyInfo().
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;

//我的信息
public class MyInfoResponse extends BaseListResponse {

    private inner attributes;

    public inner getAttributes() {
        return attributes;
    }

    public void setAttributes(inner attributes) {
        this.attributes = attributes;
    }

    /**
     * The nested type is spelled inner in lower case and is non-static, so it is created through
     * an enclosing MyInfoResponse.
     */
    public class inner{

        private MyInfo myInfo;

        public MyInfo getMyInfo() {
            return myInfo;
        }

        public void setMyInfo(MyInfo myInfo) {
            this.myInfo = myInfo;
        }
    }
}
