/*
 * Centred, non-cancelable loading dialog whose image spins while it is showing. init loads the
 * layout and prepares one rotation animation, which show() restarts and dismiss() stops.
 */
package seldelor.com.seldelor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import seldelor.com.seldelor.R;

public class LoadingDialog extends Dialog {

    /**
     * Context kept from construction and returned by getHostContext.
     */
    private Context context = null;
    private ImageView loadingImage = null;
    private TextView messageView = null;
    private Animation rotateAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        setContentView(R.layout.cp_progressdialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        loadingImage = (ImageView) findViewById(R.id.loadingImageView);
        messageView = (TextView) findViewById(R.id.id_tv_loadingmsg);

        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Linear interpolation keeps the rotation at a constant speed instead of easing in and out
        // on each cycle.
        rotateAnimation.setInterpolator(linearInterpolator);
    }

    public Context getHostContext() {
        return this.context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        loadingImage.clearAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        super.show();
        // Clearing first restarts the animation from the beginning if the dialog is shown again
        // while the animation is still attached.
        loadingImage.clearAnimation();
        loadingImage.startAnimation(rotateAnimation);
    }

}
