/*
 * Shows a quiz prompt that opens WebViewActivity when its button is tapped, and shows a divider
 * except on API 19. ButterKnife.bind must run after inflate so that the divider field and the
 * click handler can find their views. The URL comes from AppPreferences and is passed under the
 * "argWebUrl" extra.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.manager.AppPreferences;

public class FertilityQuizView extends LinearLayout {

    private static final String TAG = FertilityQuizView.class.getSimpleName();

    /**
     * Kept so that the click handler has a context from which to start the web view activity.
     */
    private Context context;
    @BindView(R.id.fertilityQuizDivider) View fertilityQuizDivider;

    public FertilityQuizView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.fertility_quiz_view, this);
        ButterKnife.bind(this);

        // Hide the divider on KitKat (API 19)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            fertilityQuizDivider.setVisibility(GONE);
        } else {
            fertilityQuizDivider.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.btnTakeQuiz)
    void takeQuizTapped() {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The URL is read on each tap, so a change in preferences made after construction is still
        // picked up.
        intent.putExtra("argWebUrl", AppPreferences.getInstance().getWebViewUrl());
        context.startActivity(intent);
    }
}
