// Part of the backend stand-in (see Backend.java): what earlier calls stored, kept in memory while it runs.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import seldelor.com.seldelor.model.request.TodayProgressEditRequest;

import seldelor.com.seldelor.model.SubscriptionSettingsData;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.UserDetailModel;

class Store {

    /** One registered user and everything stored for her. */
    static class Account {
        final String id;
        String email;
        String name;
        /** The password as the app sends it (already encoded by the app). */
        String password;
        String certificateId;
        String timezone;
        boolean pregnant;
        /** What registration told about her (cycle regularity, trying to conceive, vitamins, smoker...). */
        UserRegisterRequest registration;
        /** Her details as the app shows and edits them: birth date, height, weight, units, location, cycle. */
        final UserDetailModel details = new UserDetailModel();
        /** Her logged periods, oldest first. */
        final List<Period> periods = new ArrayList<>();
        /** Her daily log by date ("yyyy-MM-dd"): what the daily log sent for that day, merged. */
        final Map<String, TodayProgressEditRequest> daily = new TreeMap<>();
        /** The name she shows under in the community (null until she picks one). */
        String screenName;
        /** Her app notification reminders (type, title, time "h:mm a", on or off); null until first asked for. */
        List<Settings.Reminder> reminders;
        /** Her e-mail subscriptions; null until first asked for. */
        SubscriptionSettingsData.Subscription subscription;
        /** What the daily log asks her (data preferences); null until first read, when all are asked. */
        seldelor.com.seldelor.model.DailyLogSettingsData preferences;
        /** The Facebook access token she registered with; with no Facebook service here it names her Facebook user. */
        String facebookToken;
        /** Her answers to the one-time questions: question id -> the index of the option she chose. */
        final Map<Integer, Integer> answers = new LinkedHashMap<>();
        /** The push token her phone last registered (create_notification_token), and the app status it sent. */
        String notificationToken, appStatus;
        /** True once she has confirmed her e-mail address (the dashboard shows a banner until then). */
        boolean emailConfirmed;
        /** How many confirmation e-mails were asked for, and the address the last one went to. */
        int confirmationsSent;
        String confirmationSentTo;
        /** Ids of the articles and videos she marked as favourites, in the order she marked them. */
        final Set<String> favourites = new LinkedHashSet<>();
        /** Ids of the tips she opened, and of those she liked. */
        final Set<Integer> tipsRead = new HashSet<>();
        final Set<Integer> tipsLiked = new HashSet<>();
        /** The logging tasks she opened (task name, as "bbt"), each with the day ("yyyy-MM-dd") she last opened it. */
        final Map<String, String> tasksRead = new HashMap<>();

        Account(String id) {
            this.id = id;
        }
    }

    /** One logged period: its first and last day ("yyyy-MM-dd"; end is null while it lasts). */
    static class Period {
        String id;
        String start;
        String end;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();

    synchronized Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) return account;
        }
        return null;
    }

    synchronized Account byScreenName(String screenName) {
        for (Account account : accounts.values()) {
            if (screenName.equalsIgnoreCase(account.screenName)) return account;
        }
        return null;
    }

    synchronized Account byCertificate(String certificateId) {
        if (certificateId == null || certificateId.isEmpty()) return null;
        for (Account account : accounts.values()) {
            if (certificateId.equals(account.certificateId)) return account;
        }
        return null;
    }

    synchronized Account byFacebookToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Account account : accounts.values()) {
            if (token.equals(account.facebookToken)) return account;
        }
        return null;
    }

    /** How many accounts pass the test (how many users liked a tip or marked an article...). */
    synchronized int count(java.util.function.Predicate<Account> test) {
        int n = 0;
        for (Account account : accounts.values()) {
            if (test.test(account)) n++;
        }
        return n;
    }

    synchronized Account add() {
        Account account = new Account(String.valueOf(accounts.size() + 1));
        account.details.setUser_id(account.id);
        accounts.put(account.id, account);
        return account;
    }

    /** Starts a new session for the account: a new certificate id names it in later calls. */
    synchronized String signIn(Account account) {
        account.certificateId = UUID.randomUUID().toString();
        return account.certificateId;
    }
}
