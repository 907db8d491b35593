// Stand-in for the vendor SDK's account store; no account is signed in here (null).
package app.sdk.base.account.core;

public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public Object getAccount() {
        return null;
    }
}
