/*
 * Shows the daily-log personal-notes question as a text field prefilled from the notes stored in
 * DailyLogManager's edit request. The action button saves the trimmed text back into that shared
 * request and then passes the same text, with this view's index, to the listener.
 */
package seldelor.com.seldelor.view.dailylog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;

public class DailyLogQuestionPersonalNotesView extends LinearLayout {

    private static final String TAG = DailyLogQuestionPersonalNotesView.class.getSimpleName();

    private Context context;
    private Handler handler = new Handler();
    private int position = -1;
    private Integer index;

    public interface PersonalNotesListener {
        void onNotesChanged(String notes, int index);
    }

    public void setCallback(PersonalNotesListener listener) {
        callback = listener;
    }

    private PersonalNotesListener callback;

    @BindView(R.id.btnAction)
    Button btnAction;

    @BindView(R.id.etPersonalNotes)
    EditText etPersonalNotes;

    public DailyLogQuestionPersonalNotesView(Context context, int index) {
        super(context);
        this.index = index;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        inflate(this.context, R.layout.daily_log_personal_notes_question, this);
        ButterKnife.bind(this);

        String notes = DailyLogManager.getInstance().getDailyLogEditRequest().getNotes();
        // Null and empty stored notes both leave the field as the layout defines it.
        if (!TextUtils.isEmpty(notes)) {
            etPersonalNotes.setText(notes);
        }
    }

    @OnClick(R.id.btnAction)
    void actionTapped() {
        // Trimming means whitespace-only input is saved as an empty string.
        String notes = etPersonalNotes.getText().toString().trim();

        // Saved before the listener call, so the shared request holds the notes even when no
        // listener is set.
        DailyLogManager.getInstance().getDailyLogEditRequest().setNotes(notes);

        //notify the daily log class
        if (callback != null) {
            callback.onNotesChanged(notes, index);
        }
    }
}
