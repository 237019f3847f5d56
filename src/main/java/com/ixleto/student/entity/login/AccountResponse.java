/*
 * The login answer. attributes holds the account and session token that AccountStore.save keeps,
 * and it is null when the answer has none.
 */
package com.ixleto.student.entity.login;

import com.ixleto.student.entity.BaseResponse;
import com.zenmevan.entity.Account;

public class AccountResponse extends BaseResponse {

    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public class Inner {

        private Account account;
        private String token;

        public Account getAccount() {
            return account;
        }

        public String getToken() {
            return token;
        }
    }
}
