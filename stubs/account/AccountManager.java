// Stand-in for Helpshift's account store: the account id and unread count.
package account;

public class AccountManager {
    public volatile String accountId;
    public volatile int unreadCount;

    public String getAccountId() {
        return accountId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
