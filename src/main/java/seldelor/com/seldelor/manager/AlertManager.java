/*
 * Lazily created singleton that turns an alert-notification payload into a list of AlertViewModel
 * items, sends read requests for tips and tasks, and caches the unread alert count. Both read
 * methods run their API call on a new thread and deliver results on the main thread. Each call's
 * Subscription goes into one shared CompositeSubscription and is removed again when it completes
 * or fails. A successful response marks the alert read locally and passes through
 * updateAlertCount, which posts AlertCountChangedEvent only when the count actually changes.
 */
package seldelor.com.seldelor.manager;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.eventbus.AlertCountChangedEvent;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.model.AlertViewModel;
import seldelor.com.seldelor.model.request.AlertLikeRequest;
import seldelor.com.seldelor.model.request.AlertTaskReadRequest;
import seldelor.com.seldelor.model.response.AlertNotifResponse;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AlertManager {
    private static AlertManager mInstance = null;
    /**
     * Last count accepted from a server response; starts at 0 until updateAlertCount or
     * setAlertCount stores one.
     */
    private int mAlertCount;
    private AlertViewModel currentAlert;
    /**
     * Overwritten on every buildAlerts call with the payload it was given.
     */
    private AlertNotifResponse.AlertNotifData mAlertData;
    /**
     * Holds in-flight read requests; each subscriber removes its own entry on completion or error.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public int getAlertCount() {
        return mAlertCount;
    }

    /**
     * Does not post AlertCountChangedEvent; only updateAlertCount does that.
     */
    public void setAlertCount(int mAlertCount) {
        this.mAlertCount = mAlertCount;
    }

    public AlertViewModel getCurrentAlert() {
        return currentAlert;
    }

    public void setCurrentAlert(AlertViewModel currentAlert) {
        this.currentAlert = currentAlert;
    }

    public static AlertManager getInstance() {
        if (mInstance == null) {
            mInstance = new AlertManager();
        }

        return mInstance;
    }
    /**
     * Output order is fixed: bbt, cf, cm, pregnancy test, bmi, fertile, sex, sleep, predicted
     * period, no-end period, then phase tips in the map's iteration order. A category appears only
     * when its title is non-null, so titles with only cf and sleep set give two items, cf first.
     * link_text may be null, but logging_attention, titles, unread, text and phase_tips are
     * dereferenced unchecked.
     */
    public List<AlertViewModel> buildAlerts(AlertNotifResponse.AlertNotifData data) {
        mAlertData = data;

        List<AlertViewModel> alerts = new ArrayList<AlertViewModel>();
        AlertNotifResponse.AlertNotifDataTitles titles = data.getLogging_attention().getTitles();
        AlertNotifResponse.AlertNotifDataConditions unread = data.getLogging_attention().getUnread();
        AlertNotifResponse.AlertNotifDataTitles texts = data.getLogging_attention().getText();
        AlertNotifResponse.AlertNotifDataTitles textLinks = data.getLogging_attention().getLink_text();
        Resources res = OCApplication.getAppContext().getResources();

        if (titles.getBbt() != null) {
            // The read flag is the inverse of the unread entry for the same category.
            alerts.add(new AlertViewModel(titles.getBbt(), !unread.getBbt(), texts.getBbt(), textLinks == null ? null : textLinks.getBbt(), res.getString(R.string.alert_type_bbt)));
        }

        if (titles.getCf() != null) {
            alerts.add(new AlertViewModel(titles.getCf(), !unread.getCf(), texts.getCf(), textLinks == null ? null : textLinks.getCf(), res.getString(R.string.alert_type_cf)));
        }

        if (titles.getCm() != null) {
            alerts.add(new AlertViewModel(titles.getCm(), !unread.getCm(), texts.getCm(), textLinks == null ? null : textLinks.getCm(), res.getString(R.string.alert_type_cm)));
        }

        if (titles.getPregnancy_test() != null) {
            alerts.add(new AlertViewModel(titles.getPregnancy_test(), !unread.getPregnancy_test(), texts.getPregnancy_test(), textLinks == null ? null : textLinks.getPregnancy_test(), res.getString(R.string.alert_type_pregnancy_test)));
        }

        if (titles.getBmi() != null) {
            alerts.add(new AlertViewModel(titles.getBmi(), !unread.getBmi(), texts.getBmi(), textLinks == null ? null : textLinks.getBmi(), res.getString(R.string.alert_type_bmi)));
        }

        if (titles.getFertile() != null) {
            alerts.add(new AlertViewModel(titles.getFertile(), !unread.getFertile(), texts.getFertile(), textLinks == null ? null : textLinks.getFertile(), res.getString(R.string.alert_type_fertile)));
        }

        if (titles.getSex() != null) {
            alerts.add(new AlertViewModel(titles.getSex(), !unread.getSex(), texts.getSex(), textLinks == null ? null : textLinks.getSex(), res.getString(R.string.alert_type_sex)));
        }

        // Sleep is the one category that also carries the average sleep figures.
        if (titles.getSleep() != null) {
            AlertViewModel sleep = new AlertViewModel(titles.getSleep(), !unread.getSleep(), texts.getSleep(), textLinks == null ? null : textLinks.getSleep(), res.getString(R.string.alert_type_sleep));
            sleep.setAverageSleep(data.getLogging_attention().getAverage_sleep());
            sleep.setAverageSleepHours(data.getLogging_attention().getAverage_sleep_hours());
            sleep.setAverageSleepMins(data.getLogging_attention().getAverage_sleep_mins());
            alerts.add(sleep);
        }

        if (titles.getPredicted_period() != null) {
            alerts.add(new AlertViewModel(titles.getPredicted_period(), !unread.getPredicted_period(), texts.getPredicted_period(), textLinks == null ? null : textLinks.getPredicted_period(), res.getString(R.string.alert_type_predicted_period)));
        }

        if (titles.getNoend_period() != null) {
            alerts.add(new AlertViewModel(titles.getNoend_period(), !unread.getNoend_period(), texts.getNoend_period(), textLinks == null ? null : textLinks.getNoend_period(), res.getString(R.string.alert_type_noend_period)));
        }

        // Tips store read and liked as ints, where any nonzero value means true, and keep the tip
        // id that markAlertRead later sends.
        if (data.getPhase_tips().getTips() != null) {
            for (AlertNotifResponse.AlertNotifDataPhaseTip tip : data.getPhase_tips().getTips().values()) {
                alerts.add(new AlertViewModel(tip.getTitle(), tip.getRead() != 0, tip.getContent(), tip.getLiked() != 0, tip.getLike_count(), res.getString(R.string.alert_type_tip), tip.getId()));
            }
        }

        return alerts;
    }

    /**
     * Sends the alert's tip id; only a successful response updates the cached count and flips the
     * alert to read.
     */
    public void markAlertRead(final AlertViewModel alert) {

        AlertLikeRequest req = new AlertLikeRequest();
        req.setTip_id(alert.getTipId());
        // A one-slot array lets the anonymous subscriber reach the Subscription, which is assigned
        // only after subscribe returns, because captured locals must be effectively final.
        final Subscription[] subscription = new Subscription[1];
        // Network work runs on a fresh thread; callbacks come back on the main thread, so setRead
        // and the toast run on the UI thread.
        subscription[0] = ApiClient.getService().alertRead(req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingSubscriber<AlertNotifResponse>() {
            @Override
            public void onCompleted() {
                subscriptions.remove(subscription[0]);
            }

            @Override
            public void onNext(AlertNotifResponse response) {
                // A failed response leaves the alert unread and the count unchanged.
                if (response.isSuccess()) {
                    if (response.isSuccess()) {
                        AlertManager.getInstance().updateAlertCount(response);
                    }

                    alert.setRead(true);
                }
            }

            @Override
            public void onUnhandledError(Throwable throwable) {
                // Shows the message ApiClient derives from the throwable.
                AppUtils.showToast(ApiClient.getErrorMessage(throwable));
            }

            @Override
            public void onErrorFinished(Throwable throwable) {
                // Without this removal, a failed request would stay in the shared set.
                subscriptions.remove(subscription[0]);
            }
        });
        // When this is called on the main thread, callbacks observed there cannot run before this
        // add, so their later remove finds the entry.
        subscriptions.add(subscription[0]);
    }

    /**
     * Same flow as markAlertRead, but sends alert.getType() as the task and expects a
     * BaseResponse.
     */
    public void markTaskRead(final AlertViewModel alert) {

        AlertTaskReadRequest req = new AlertTaskReadRequest();
        req.setTask(alert.getType());
        final Subscription[] subscription = new Subscription[1];
        subscription[0] = ApiClient.getService().readTask(req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                subscriptions.remove(subscription[0]);
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {

                    if (response.isSuccess()) {
                        AlertManager.getInstance().updateAlertCount(response);
                    }

                    alert.setRead(true);
                }
            }

            @Override
            public void onUnhandledError(Throwable throwable) {
                AppUtils.showToast(ApiClient.getErrorMessage(throwable));
            }

            @Override
            public void onErrorFinished(Throwable throwable) {
                subscriptions.remove(subscription[0]);
            }
        });
        subscriptions.add(subscription[0]);
    }

    /**
     * Acts on the singleton rather than on this. A null count changes nothing. For example, with 3
     * cached, a response of 3 does nothing, while a response of 2 stores 2 and posts one event.
     */
    public void updateAlertCount(BaseResponse response) {
        if (response.getAlert_count() != null && response.getAlert_count() != getInstance().getAlertCount()) {
            getInstance().setAlertCount(response.getAlert_count());
            EventBus.getInstance().post(new AlertCountChangedEvent());
        }

    }
}
