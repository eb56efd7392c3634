// Part of the backend stand-in (see Backend.java): the app notification schedule, the e-mail subscriptions, and the
// contact-us page that the app's web view opens under the base URL when no mail app is there.
package backend;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import seldelor.com.seldelor.model.NotificationScheduleWrapper;
import seldelor.com.seldelor.model.SubscriptionSettingsData;
import seldelor.com.seldelor.model.request.EmailNotiEditRequest;
import seldelor.com.seldelor.model.request.NotificationScheduleEditRequest;
import seldelor.com.seldelor.model.response.NotificationScheduleResponse;
import seldelor.com.seldelor.model.response.SubscriptionSettingsResponse;

class Settings {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH);
    private final Backend backend;

    /** One reminder of the schedule as the data file lists it: its type, title, and first time and state. */
    static class Reminder {
        String type;
        String title;
        String time;
        boolean active;
    }

    Settings(Backend backend) {
        this.backend = backend;
        backend.get("/api/notification_schedule/", call -> schedule(call.account()));
        backend.post("/api/notification_schedule/edit/", call -> editSchedule(call.account(), call.body(NotificationScheduleEditRequest.class)));
        backend.get("/api/subscriptions/settings/", call -> subscriptions(call.account()));
        backend.post("/api/subscriptions/edit/", call -> editSubscriptions(call.account(), call.body(EmailNotiEditRequest.class)));
        backend.post("/api/subscriptions/edit_alert_settings/", call -> editSubscriptions(call.account(), call.body(EmailNotiEditRequest.class)));
        backend.get("/contact-us/app-webview/", call -> page("Contact us", "Write to help@mail.example."));
    }

    /** Her reminders: the data file's list, with the times and states she set; each time falls on today. */
    private Object schedule(Store.Account account) {
        List<NotificationScheduleWrapper> list = new ArrayList<>();
        for (Reminder reminder : reminders(account)) {
            NotificationScheduleWrapper wrapper = new NotificationScheduleWrapper();
            NotificationScheduleWrapper.NotificationSchedule item = wrapper.new NotificationSchedule();
            item.setType(reminder.type);
            item.setTitle(reminder.title);
            item.setActive(reminder.active);
            item.setTime(LocalTime.parse(reminder.time, TIME).atDate(LocalDate.now()).atZone(ZoneId.systemDefault()).toEpochSecond());
            wrapper.setNotificationSchedule(item);
            list.add(wrapper);
        }
        NotificationScheduleResponse response = Users.ok(backend, new NotificationScheduleResponse());
        response.setPregnant(account.pregnant);
        response.setData(list);
        return response;
    }

    private Object editSchedule(Store.Account account, NotificationScheduleEditRequest request) {
        LocalTime.parse(request.getTime(), TIME);
        for (Reminder reminder : reminders(account)) {
            if (reminder.type.equals(request.getType())) {
                reminder.time = request.getTime();
                reminder.active = request.isActive();
                return backend.message(true, "Your reminder was saved.");
            }
        }
        return backend.message(false, "There is no such reminder: " + request.getType());
    }

    private static synchronized List<Reminder> reminders(Store.Account account) {
        if (account.reminders == null) {
            account.reminders = Backend.data("notification_schedule.json", new TypeToken<List<Reminder>>() { }.getType());
        }
        return account.reminders;
    }

    private Object subscriptions(Store.Account account) {
        SubscriptionSettingsData data = new SubscriptionSettingsData();
        data.setSubscription(subscription(account));
        SubscriptionSettingsResponse response = Users.ok(backend, new SubscriptionSettingsResponse());
        response.setPregnant(account.pregnant);
        response.setData(data);
        return response;
    }

    /** Stores each setting that the request carries. */
    private Object editSubscriptions(Store.Account account, EmailNotiEditRequest request) {
        SubscriptionSettingsData.Subscription s = subscription(account);
        if (request.getNotifications_enabled() != null) s.setNotifications_enabled(request.getNotifications_enabled());
        if (request.getPromotion_enabled() != null) s.setPromotion_enabled(request.getPromotion_enabled());
        if (request.getNewsletter_enabled() != null) s.setNewsletter_enabled(request.getNewsletter_enabled());
        if (request.getTips_frequency() != null) s.setTips_frequency(request.getTips_frequency());
        if (request.getFertile_starts() != null) s.setFertile_starts(request.getFertile_starts());
        if (request.getFertile_ends() != null) s.setFertile_ends(request.getFertile_ends());
        if (request.getPeriod_start() != null) s.setPeriod_start(request.getPeriod_start());
        if (request.getPregnancy_test() != null) s.setPregnancy_test(request.getPregnancy_test());
        return backend.message(true, "Your e-mail settings were saved.");
    }

    /** Her e-mail settings; a new account gets every alert and the newsletter, weekly tips and no offers. */
    private static synchronized SubscriptionSettingsData.Subscription subscription(Store.Account account) {
        if (account.subscription == null) {
            SubscriptionSettingsData.Subscription s = new SubscriptionSettingsData().new Subscription();
            s.setNotifications_enabled(true);
            s.setFertile_starts(true);
            s.setFertile_ends(true);
            s.setPeriod_start(true);
            s.setPregnancy_test(true);
            s.setNewsletter_enabled(true);
            s.setTips_frequency("Weekly");
            account.subscription = s;
        }
        return account.subscription;
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }
}
