package seldelor.com.seldelor.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;

/**
 * Header of the app and e-mail notification lists. While the stored pregnancy flag is set it tells
 * the user that these notifications are paused; tapping the message calls the host back.
 */
public class AppEmailNotiHeaderView extends LinearLayout {

    @BindView(R.id.tvAppEmailNotiHeader) TextView tvAppEmailNotiHeader;
    private HeaderCallback callback;

    public interface HeaderCallback {
        void clearCurrentActivity();
    }

    /**
     * Without a callback a tap does nothing.
     */
    public void setCallback(HeaderCallback callback) {
        this.callback = callback;
    }

    public AppEmailNotiHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.app_email_noti_header_view, this);
        ButterKnife.bind(this);
        refresh();
    }

    /**
     * Reads the pregnancy flag again; call it after the flag changes.
     */
    public void refresh() {
        tvAppEmailNotiHeader.setVisibility(AppPreferences.getInstance().isPregnant() ? VISIBLE : GONE);
    }

    @OnClick(R.id.tvAppEmailNotiHeader)
    void headerTapped() {
        if (callback != null) {
            callback.clearCurrentActivity();
        }
    }
}
